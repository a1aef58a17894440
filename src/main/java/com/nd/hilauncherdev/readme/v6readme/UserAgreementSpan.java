/*
 * Styles and handles a clickable span in the wizard's text. It draws the span in a resource color
 * with an underline, and opens UserAgreementActivity when tapped.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class UserAgreementSpan extends ClickableSpan {
    final ReadMeWizardAvtivity wizardAvtivity;

    UserAgreementSpan(ReadMeWizardAvtivity wizard) {
        wizardAvtivity = wizard;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Sets the resource color after super, so that it overrides the default link color.
        ds.setColor(wizardAvtivity.getResources().getColor(2131689619));
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(wizardAvtivity, UserAgreementActivity.class);
        intent.putExtra("user_agreement_url", "http://launcher.example/data/UserServiceAgreement.html");
        // The activity receives a fixed agreement URL and a title taken from a string resource as
        // extras.
        intent.putExtra("user_agreement_title", wizardAvtivity.getString(2131297152));
        // NEW_TASK is set on the intent before it starts the agreement screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        wizardAvtivity.startActivity(intent);
        // Applies the enter and exit animation resources to this transition.
        wizardAvtivity.overridePendingTransition(2130968589, 2130968586);
    }
}
