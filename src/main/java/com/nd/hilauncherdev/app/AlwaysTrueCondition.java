/*
 * A ConditionCheck that always passes, keeping the AppDataFactory it was given.
 */
package com.nd.hilauncherdev.app;

import com.nd.hilauncherdev.launcher.config.ConditionCheck;

class AlwaysTrueCondition implements ConditionCheck {
    final AppDataFactory host;
    AlwaysTrueCondition(final AppDataFactory host){
        this.host = host;
    }
    @Override
    public boolean check() {
        return true;
    }
}
