/*
 * Chooses which installed app handles an incoming intent, launches it, and can save the choice as
 * a default. onCreate copies the incoming intent and reads the always-select, set-default-mode and
 * url extras. Depending on the intent's string form, it adds the BROWSABLE category or the MMS
 * type to the copy and clears its component. initViews then builds a ResolveListAdapter from the
 * copy and the original. Before the list is used it may launch a saved default that is still
 * installed, launch the only candidate, or, when the list is empty, open a messaging screen or
 * show a toast. onItemClick handles header entries (ad dispatch plus analytics) or launches the
 * chosen app, saving it as default when asked. Every special case is picked by comparing
 * getIntent().toString() against IntentDefaults constants.
 */
package com.nd.hilauncherdev.app.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.launcherbussinesssdk.recommend.click.AdClickDispatcher;
import com.nd.hilauncherdev.app.ResolveItem;
import com.nd.hilauncherdev.app.ResolveListAdapter;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.kitset.util.IntentExtras;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.settings.assit.IntentDefaults;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;

public class AppResolverSelectActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Holds this activity; used for analytics, saving defaults and launches.
     */
    private Context context;

    private ListView listView;

    private CheckBox rememberCheckBox;

    /**
     * Changes to category, type and component go only to this copy, so getIntent() keeps the form
     * that all the IntentDefaults string comparisons rely on.
     */
    private Intent originalIntent;

    /**
     * When true, a saved default is ignored and the list is shown, unless exactly one candidate
     * exists.
     */
    private boolean isAlwaysSelect = false;

    private ResolveListAdapter adapter;

    TextView descriptionView;

    private TextView titleView;
    // 是否是设置默认程序模式
    private boolean isSetDefaultMode = false;
    /**
     * When non-empty, it becomes the data URI of browser-type launches; otherwise a fixed URL is
     * put as an extra.
     */
    private String defaultUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903106);

        context = AppResolverSelectActivity.this;
        //获取Intent，并设置Flags
        getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //备份原来的Intent
        originalIntent = new Intent(getIntent());
        //判断是总是选，还是选一次
        isAlwaysSelect = originalIntent.getBooleanExtra("is_always_select", false);
        // In set-default mode the title changes, the remember checkbox is hidden, and a pick is
        // saved and returned as RESULT_OK without launching anything.
        isSetDefaultMode = originalIntent.getBooleanExtra("is_set_default_mode", false);
        defaultUrl = originalIntent.getStringExtra("url");
        // This four-way check (three exact matches plus a contains test) recurs in initViews and
        // onItemClick, so a change to the IntentDefaults constants affects all of those branches.
        if (IntentDefaults.ACTION_SENDTO_A.equalsIgnoreCase(getIntent().toString()) || IntentDefaults.ACTION_SENDTO_B.equalsIgnoreCase(getIntent().toString()) || IntentDefaults.ACTION_SENDTO_C.equalsIgnoreCase(getIntent().toString()) || getIntent().toString().contains(IntentDefaults.CONTAINS_MARKER)) {
            originalIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        } else if (IntentDefaults.MMS_SCHEME_A.equalsIgnoreCase(getIntent().toString()) || IntentDefaults.MMS_SCHEME_B.equalsIgnoreCase(getIntent().toString()) || IntentDefaults.MMS_SCHEME_C.equalsIgnoreCase(getIntent().toString())) {
            originalIntent.setType("vnd.android-dir/mms-sms");
        }
        // The copy is left without an explicit target before being passed to the adapter together
        // with the unchanged original.
        originalIntent.setComponent(null);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {

        listView = (ListView) findViewById(2131165592);
        rememberCheckBox = (CheckBox) findViewById(2131165593);
        titleView = (TextView) findViewById(2131165591);
        descriptionView = (TextView) findViewById(2131165594);
        // The description resource is parsed as HTML so its markup is rendered.
        descriptionView.setText(Html.fromHtml(getResources().getString(2131296515)));

        if (isSetDefaultMode) {
            titleView.setText(2131297288);
            rememberCheckBox.setVisibility(View.GONE);
        }

        rememberCheckBox.setOnCheckedChangeListener(new RememberChoiceCheckedListener(this));


        //构建适配器
        adapter = new ResolveListAdapter(this, originalIntent, getIntent());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
        //自动选择判断
        if (!isAlwaysSelect) {
            //如果非要自动选择的话，也只能是在之前曾选择过默认的启动程序
            String[] handleStr = IntentDefaults.resolveDefaultHandler(this, getIntent().toString());
            // A saved default is a package name at index 0 and a class name at index 1; a null or
            // shorter array means no saved choice.
            if (handleStr != null && handleStr.length > 1) {
                String handlePkg = handleStr[0];
                String handleClz = handleStr[1];
                //首先，如果之前选择过默认的程序，就要先检查一下这个程序是否还安装着，防止被卸载后结果报错。
                if (PackageUtils.isPackageInstalled(this, handlePkg)) {
                    // Stays false when the saved app is installed but no adapter entry matches it;
                    // the code then falls through to the single-candidate and empty-list handling
                    // below.
                    boolean launched = false;
                    // For browser-type intents the saved component is launched directly as
                    // ACTION_VIEW, without checking whether it appears in the adapter.
                    if (IntentDefaults.ACTION_SENDTO_A.equalsIgnoreCase(getIntent().toString()) || IntentDefaults.ACTION_SENDTO_B.equalsIgnoreCase(getIntent().toString()) || IntentDefaults.ACTION_SENDTO_C.equalsIgnoreCase(getIntent().toString()) || getIntent().toString().contains(IntentDefaults.CONTAINS_MARKER)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(new ComponentName(handlePkg, handleClz));
                        if (!TextUtils.isEmpty(defaultUrl)) {
                            intent.setData(Uri.parse(defaultUrl));
                        } else {
                            // With no "url" extra, a fixed URL goes in as an extra rather than as
                            // the data URI.
                            IntentExtras.putUrlExtra(intent, "http://www.google.com");
                        }
                        ActivityLauncher.launch(AppResolverSelectActivity.this, intent);
                        launched = true;

                    } else {
                        //接着开始遍历整个适配器
                        for (int i = 0; i < adapter.getCount(); i++) {
                            // Entries whose launch intent is null are skipped.
                            Intent appIntent = adapter.createLaunchIntent(i);
                            if (appIntent != null) {
                                String appPkgName = appIntent.getComponent().getPackageName();
                                String appClzName = appIntent.getComponent().getClassName();
                                //如果找到跟记录中默认应用相匹配的，则直接启动
                                if (handlePkg.equals(appPkgName) && handleClz.equals(appClzName)) {
                                    if (IntentDefaults.MMS_SCHEME_A.equalsIgnoreCase(getIntent().toString()) || IntentDefaults.MMS_SCHEME_B.equalsIgnoreCase(getIntent().toString()) || IntentDefaults.MMS_SCHEME_C.equalsIgnoreCase(getIntent().toString())) {
                                        // MMS-type requests get the mms-sms type on the matched
                                        // intent before launch, matching the type set on the copy
                                        // in onCreate.
                                        appIntent.setType("vnd.android-dir/mms-sms");
                                    }
                                    ActivityLauncher.launch(AppResolverSelectActivity.this, appIntent);
                                    launched = true;
                                    break;
                                }
                            }
                        }
                    }
                    // The chooser finishes once the saved default is launched. When no adapter
                    // entry matched, the candidates are handled as usual below.
                    if (launched) {
                        finish();
                        return;
                    }
                }
            }
        }
        //如果是只有一个应用，自动启动后finish
        if (adapter.getCount() == 1) {
            // Exactly one candidate: it is launched without showing the list.
            try {
                Intent intent = adapter.createLaunchIntent(0);
                if (intent != null) {
                    // This check has only the three exact matches and no contains test, so intents
                    // matched only by CONTAINS_MARKER take the else path.
                    if (IntentDefaults.ACTION_SENDTO_A.equalsIgnoreCase(getIntent().toString()) || IntentDefaults.ACTION_SENDTO_B.equalsIgnoreCase(getIntent().toString()) || IntentDefaults.ACTION_SENDTO_C.equalsIgnoreCase(getIntent().toString())) {
                        String appPkgName = intent.getComponent().getPackageName();
                        String appClzName = intent.getComponent().getClassName();
                        Intent appIntent = new Intent(Intent.ACTION_VIEW);
                        appIntent.setComponent(new ComponentName(appPkgName, appClzName));
                        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (!TextUtils.isEmpty(defaultUrl)) {
                            appIntent.setData(Uri.parse(defaultUrl));
                        } else {
                            // With no url, a null URL extra is passed, and the log line records
                            // that.
                            IntentExtras.putUrlExtra(appIntent, null);
                            Log.i("ResolverDebug", "setDefaultUrl:url--->>" + null);
                        }
                        ActivityLauncher.launch(AppResolverSelectActivity.this, appIntent);
                    } else {
                        if (IntentDefaults.MMS_SCHEME_A.equalsIgnoreCase(getIntent().toString()) || IntentDefaults.MMS_SCHEME_B.equalsIgnoreCase(getIntent().toString()) || IntentDefaults.MMS_SCHEME_C.equalsIgnoreCase(getIntent().toString())) {
                            intent.setType("vnd.android-dir/mms-sms");
                        }
                        ActivityLauncher.launch(AppResolverSelectActivity.this, intent);
                    }
                    // finish runs only when a launch intent existed; a null intent from the
                    // adapter leaves the screen open with the list.
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // After any exception, the unmodified candidate intent is launched once more
                // outside the try, and finish is not called.
                ActivityLauncher.launch(AppResolverSelectActivity.this, adapter.createLaunchIntent(0));
            }
        } else if (adapter.getCount() <= 1) {
            String originIntentStr = getIntent().toString();
            // These comparisons use case-sensitive equals, unlike the equalsIgnoreCase checks
            // elsewhere.
            if (
                    IntentDefaults.MMS_SCHEME_A.equals(originIntentStr)
                            || IntentDefaults.MMS_SCHEME_B.equals(originIntentStr)
                            || IntentDefaults.MMS_SCHEME_C.equals(originIntentStr)) {

                Intent smsintent = new Intent(Intent.ACTION_MAIN);
                // The theme resolver can supply the messaging component; when it returns null, a
                // fixed messaging activity class is used.
                ComponentName component = ThemeComponentResolver.getInstance().resolveComponent("com.android.mms|com.android.mms.ui.conversationlist");
                if (component != null) {
                    smsintent.setComponent(component);
                } else {
                    smsintent.setClassName("com.android.mms", "com.android.mms.ui.ConversationList");
                }
                smsintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    ActivityLauncher.launch(AppResolverSelectActivity.this, smsintent);
                } catch (ActivityNotFoundException ee) {
                    Toast.makeText(AppResolverSelectActivity.this, 2131296321, Toast.LENGTH_SHORT).show();
                } catch (SecurityException ee) {
                    Toast.makeText(AppResolverSelectActivity.this, 2131296513, Toast.LENGTH_SHORT).show();
                } catch (Exception ee) {
                    Toast.makeText(AppResolverSelectActivity.this, 2131296514, Toast.LENGTH_SHORT).show();
                    ee.printStackTrace();
                } finally {
                    // The screen closes whether the launch succeeded or one of the toasts was
                    // shown.
                    finish();
                }
            } else {
                // An empty list for any other intent shows a toast and closes the screen.
                Toast.makeText(AppResolverSelectActivity.this, 2131296321, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header entries are not launch targets; when one carries appInfo, the ad click is
        // dispatched and two analytics events are sent, and the screen closes either way.
        ResolveItem item = adapter.getItemAt(position);
        if (item != null && item.header) {
            if (item.appInfo != null) {
                //跳转处理
                AdClickDispatcher.dispatchAction(getApplicationContext(), item.appInfo);
                // The event label is prefixed with this package's name only when
                // report_with_packagename is set.
                String analyticData = HiAnalytics.report_with_packagename ? context
                        .getPackageName() + "_dj" : "dj";
                HiAnalytics.submitEvent(
                        context,
                        67002403, analyticData);
                BussinessAnalytics.submitClickEvent(context,
                        46130001, 0,
                        item.appInfo.appId, 1, 1);
            }

            //结束应用列表页面
            finish();
        } else {
            // Ordinary entries: the adapter builds the launch intent whose component identifies
            // the chosen app.
            Intent intent = adapter.createLaunchIntent(position);
            //如果勾选“记住选择”，则创建intent或者IntentFilter的目标数据
            String appPkgName = intent.getComponent().getPackageName();
            String appClzName = intent.getComponent().getClassName();
            String originIntentUrl = getIntent().toString();
            // In set-default mode the pick is only saved and reported back; no app is started.
            if (isSetDefaultMode) {
                IntentDefaults.saveDefaultHandler(context, appPkgName, appClzName, originIntentUrl);
                setResult(RESULT_OK);
                finish();
            } else {
                // Outside that mode the choice is saved only when the remember box is ticked.
                if (rememberCheckBox != null && rememberCheckBox.isChecked()) {
                    IntentDefaults.saveDefaultHandler(context, appPkgName, appClzName, originIntentUrl);
                }

                // Browser-type requests are relaunched as ACTION_VIEW on the chosen component with
                // the url data, then the method returns early.
                if (IntentDefaults.ACTION_SENDTO_A.equalsIgnoreCase(originIntentUrl) || IntentDefaults.ACTION_SENDTO_B.equalsIgnoreCase(originIntentUrl) || IntentDefaults.ACTION_SENDTO_C.equalsIgnoreCase(originIntentUrl) || getIntent().toString().contains(IntentDefaults.CONTAINS_MARKER)) {
                    Intent appIntent = new Intent(Intent.ACTION_VIEW);
                    appIntent.setComponent(new ComponentName(appPkgName, appClzName));
                    appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!TextUtils.isEmpty(defaultUrl)) {
                        appIntent.setData(Uri.parse(defaultUrl));
                    } else {
                        IntentExtras.putUrlExtra(appIntent, "http://www.google.com");
                    }
                    ActivityLauncher.launch(context, appIntent);
                    finish();

                    return;
                }
                if (intent != null) {
                    //默认彩信
                    if (IntentDefaults.MMS_SCHEME_A.equalsIgnoreCase(originIntentUrl) || IntentDefaults.MMS_SCHEME_B.equalsIgnoreCase(originIntentUrl) || IntentDefaults.MMS_SCHEME_C.equalsIgnoreCase(originIntentUrl)) {
                        intent.setType("vnd.android-dir/mms-sms");
                    }
                    // When the candidate's data is exactly the fixed URL, the same value is also
                    // copied into the URL extra.
                    if (intent.getData() != null && "http://www.google.com".equals(intent.getData().toString())) {
                        IntentExtras.putUrlExtra(intent, "http://www.google.com");
                    }
                    ActivityLauncher.launch(context, intent);
                }
                //结束应用列表页面
                finish();
            }
        }
    }

}
