/*
 * Supplies headers to LauncherBuilder from ProtocolLauncher91; a fresh protocol object is created
 * on every build(), so no header state is carried between requests.
 */
package com.dalneno.http.core.builder;

import android.content.Context;

import com.dalneno.http.protocol.IProtocol;
import com.dalneno.http.protocol.ProtocolLauncher91;

public class HwLauncherBuilder extends LauncherBuilder {

    public HwLauncherBuilder(Context context) {
        super(context);
    }

    @Override
    protected IProtocol buildProtocol() {
        return new ProtocolLauncher91();
    }
}
