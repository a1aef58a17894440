/*
 * Supplies headers to LauncherBuilder from ProtocolPandahome; a fresh protocol object is created
 * on every build(), so no header state is carried between requests.
 */
package com.dalneno.http.core.builder;

import android.content.Context;

import com.dalneno.http.protocol.IProtocol;
import com.dalneno.http.protocol.ProtocolPandahome;

public class HomeLauncherBuilder extends LauncherBuilder {

    public HomeLauncherBuilder(Context context) {
        super(context);
    }

    @Override
    protected IProtocol buildProtocol() {
        return new ProtocolPandahome();
    }
}
