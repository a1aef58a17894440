/*
 * One countdown step on the host's launcher: above zero it lowers the count and shows it in
 * brackets after the button label; at zero it clears the counting flag and dismisses.
 */
package com.nd.hilauncherdev.widget.cleaner;

class CountdownTask implements Runnable {

    final CountdownTimer host;

    CountdownTask(CountdownTimer host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.launcher.countdown > 0) {
            host.launcher.countdown--;
            host.launcher.countdownButton.setText(host.launcher.context.getString(2131297016) + "(" + host.launcher.countdown
                    + ")");
        } else {
            host.launcher.countingDown = false;
            host.launcher.dismiss();
        }
    }

}
