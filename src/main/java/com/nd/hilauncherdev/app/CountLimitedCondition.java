/*
 * A ConditionCheck that passes only when the limit given at construction is positive; a limit of 0
 * or below always fails.
 */
package com.nd.hilauncherdev.app;

import com.nd.hilauncherdev.launcher.config.ConditionCheck;

class CountLimitedCondition implements ConditionCheck {
    final AppDataFactory host;
    final int limit;
    CountLimitedCondition(final AppDataFactory host, final int limit){
        this.host = host;
        this.limit = limit;
    }
    @Override
    public boolean check() {
        return limit > 0;
    }
}
