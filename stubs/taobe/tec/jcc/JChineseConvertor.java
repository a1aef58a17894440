// Stand-in for the JChineseConvertor library (not served by a registry): hands conversion on to opencc4j.
package taobe.tec.jcc;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

public final class JChineseConvertor {

	private static final JChineseConvertor INSTANCE = new JChineseConvertor();

	private JChineseConvertor() {
	}

	public static JChineseConvertor getInstance() {
		return INSTANCE;
	}

	/** Traditional to simplified Chinese. */
	public String t2s(String text) {
		return ZhConverterUtil.toSimple(text);
	}
}
