/*
 * Caches the image view of one inflated gallery row so recycled rows skip findViewById; the
 * activity reference is only stored.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.widget.ImageView;

class ModuleItemViewHolder {

    public ImageView imageView;
    final LocalModuleDetailActivity owner;

    public ModuleItemViewHolder(LocalModuleDetailActivity localmoduledetailactivity, View view) {
        super();
        owner = localmoduledetailactivity;
        imageView = (ImageView) view.findViewById(R.id.resource_img);
    }
}
