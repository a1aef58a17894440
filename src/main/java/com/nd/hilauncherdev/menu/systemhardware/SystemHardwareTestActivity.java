/*
 * Shows either a generated device report or the text of a crash log file. The "filename" extra
 * picks which. If it equals the hardware_system_title string, the title and content come from
 * DeviceInfoReporter; otherwise it names a file in PandaHomeCheckActivity.crashDir, which is read
 * into the text view.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

import java.io.File;
import java.io.FileInputStream;

public class SystemHardwareTestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        final String fileName = intent.getStringExtra("filename");

        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.check_details);
		
		HeaderView headerView = (HeaderView)findViewById(R.id.header);
        if (getResources().getString(R.string.hardware_system_title).equals(fileName)) {
            headerView.setTitle(getResources().getString(R.string.hardware_system_title));
        } else {
		    headerView.setTitle(getResources().getString(R.string.check_crashlog_list));
        }
		headerView.setGoBackListener(new FinishClickListener(this));
        
        TextView tvContent = (TextView)findViewById(R.id.txt_content);
        if (getResources().getString(R.string.hardware_system_title).equals(fileName)) {
            DeviceInfoReporter reporter = new DeviceInfoReporter(this);
            String reportInfo = reporter.getDeviceInfo();
            tvContent.setText(reportInfo);
        } else {
            tvContent.setText(readFileContent(fileName));
        }
	}

    /**
     * Returns an empty string when the file is missing; after a read error, it returns whatever
     * was read before the error.
     */
    private String readFileContent(String fileName) {
        final StringBuffer buffer = new StringBuffer();

        File file = new File(PandaHomeCheckActivity.crashDir + "/" + fileName);
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                byte[] buf = new byte[1024];
                int len = -1;
                while ( (len = fis.read(buf)) != -1) {
                    // Each chunk of up to 1024 bytes is turned into a String separately, using the
                    // platform default charset.
                    buffer.append(new String(buf, 0, len));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return buffer.toString();
    }
}
