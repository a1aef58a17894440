/*
 * Runnable that, when run, sets the client's header view title to the string captured at
 * construction.
 */
package com.nd.hilauncherdev.festival;

class SetTitleTask implements Runnable{

	final ScriptClient client;
	final String title;
	
	SetTitleTask(ScriptClient client, String title){
		this.client = client;
		this.title = title;
	}

    @Override
    public void run() {
        client.mHeaderView.setTitle(title);
    }
	
	
}
