package com.nd.hilauncherdev.framework.view;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabRenameItemListenerTest {

	@Test
	public void pickingACandidateRenamesTheCurrentTabAndRefreshesItsScreen() {
		final String[] refreshed = new String[2];
		LazyViewPager pager = new LazyViewPager(RuntimeEnvironment.getApplication()) {
			@Override
			protected boolean loadContentData(int position) {
				return true;
			}

			@Override
			public void refreshView(int index, String searchCondition) {
				refreshed[0] = String.valueOf(index);
				refreshed[1] = searchCondition;
			}
		};
		ViewPagerTab tab = new ViewPagerTab(RuntimeEnvironment.getApplication());
		tab.setTabTitles(new String[] {"Hot", "New"});
		tab.setCandidateTitles(Arrays.asList("Hot", "Top"));
		tab.setViewpager(pager);
		tab.setInitTab(1);

		new TabRenameItemListener(tab).onItemClick(null, null, 0, 0);

		assertEquals("Top", ((ViewPagerTabItem) tab.tabItems.get(1)).title);
		assertEquals(Arrays.asList("New"), tab.candidateTitles);
		assertEquals("1", refreshed[0]);
		assertEquals("Top", refreshed[1]);
	}
}
