/*
 * Backs each tab's ListView with its own copied list of download records. It binds one row per
 * record through a view holder and passes state-specific binding and actions to the helper for the
 * item's state. Before each bind, refreshItemState rewrites the stored state with the item's own
 * state getters and, for APK items, with the manager's installing check and the installed-package
 * check. The activity fills the adapter with setItems and trims it with removeItem and clearItems,
 * then calls notifyDataSetChanged itself.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.datamodel.DefaultBitmapCache;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.IFileTypeHelper;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.state.DownloadStateHelper;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.state.StateHelper;

import java.util.ArrayList;

public class DownloadListAdapter extends BaseAdapter {
    /**
     * A raw list holding BaseDownloadInfo records; setItems, removeItem, removeItemAt and
     * clearItems change its contents in place.
     */
    private ArrayList mItems = new ArrayList();
    protected BaseDownloadManagerActivity mActivity;
    private LayoutInflater mInflater;
    private DownloadManager2 mDownloadManager;

    public DownloadListAdapter(BaseDownloadManagerActivity activity, DownloadManager2 downloadManager) {
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
        mDownloadManager = downloadManager;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end gives null instead of throwing; with 3 items, position 3 returns
        // null.
        return position > mItems.size() - 1 ? null : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void removeItemAt(int position) {
        // A position beyond the end is ignored.
        if (position < mItems.size()) {
            mItems.remove(position);
        }
    }

    public void removeItem(BaseDownloadInfo info) {
        // Removes the first element equal to info; nothing happens if it is absent.
        mItems.remove(info);
    }

    /**
     * The references are copied into this adapter's own list, so a later distributeDownloads that
     * assigns a new tab.mData does not change what is shown until setItems is called again.
     */
    public void setItems(ArrayList list) {
        mItems.clear();
        mItems.addAll(list);
    }

    public void clearItems() {
        mItems.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadItemViewHolder holder = null;
        BaseDownloadInfo item = (BaseDownloadInfo) mItems.get(position);
        // The state is recomputed on every bind, so a redraw picks up installs that finished since
        // the last load.
        refreshItemState(mActivity, item);
        if (convertView != null) {
            // A reused row already carries the holder it was given when it was first inflated.
            holder = (DownloadItemViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.download_manage_item, parent, false);
            holder = new DownloadItemViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.app_item_image);
            holder.name = (TextView) convertView.findViewById(R.id.app_item_name);
            holder.size = (TextView) convertView.findViewById(R.id.app_item_progress_desc);
            holder.state = (TextView) convertView.findViewById(R.id.app_item_state);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.download_progress);
            holder.actionText = (TextView) convertView.findViewById(R.id.app_item_fun_btn);
            holder.actionIcon = (ImageView) convertView.findViewById(R.id.app_item_fun_btn_image);
            convertView.setTag(holder);
        }
        // The item is stored under a separate key, so the default tag stays free for the holder.
        convertView.setTag(R.id.common_view_holder, item);

        Bitmap bitmap = null;
        // Icons are resolved in order: the item's own path, then the type helper's default path,
        // then the shared default bitmap, and finally a bundled drawable.
        if (item.getIconPath() != null) {
            bitmap = loadBitmap(item.getIconPath());
        }
        if (bitmap == null) {
            IFileTypeHelper helper = FileType.fromId(item.getFileType()).getHelper();
            if (helper != null) {
                bitmap = loadBitmap(helper.getItemDefIconPath(item));
            }
        }

        if (bitmap == null) {
            bitmap = DefaultBitmapCache.getInstance().getBitmap(mActivity.getResources());
        }

        if (bitmap == null) {
            bitmap = DefaultBitmapCache.getInstance().getBitmap(mActivity.getResources());
        }
        if (bitmap == null) {
            bitmap = ((BitmapDrawable) mActivity.getResources().getDrawable(R.drawable.app_market_qrcode_scan_download_icon)).getBitmap();
        }
        holder.icon.setImageBitmap(bitmap);
        holder.name.setText(item.getTitle());
        // For a state that has no helper, the state-specific fields are not bound at all.
        DownloadStateHelper stateHelper = StateHelper.fromState(item.getState()).getHelper();
        if (stateHelper != null) {
            stateHelper.bindView(holder, item);
        }
        View funLayoutView = convertView.findViewById(R.id.app_item_fun_layout);
        if (funLayoutView != null) {
            // A new listener is attached on each bind, capturing this row's item and holder, so a
            // recycled view acts on the record it now shows.
            funLayoutView.setOnClickListener(new FunButtonClickListener(this, item, holder));
        }
        return convertView;
    }

    /**
     * A path starting with "drawable:" is treated as a drawable resource named by the text after
     * the last colon and looked up in this app's package, so "drawable:icon_a" resolves "icon_a".
     * Any other path is decoded as a file. A missing resource (id 0), a file that can't be decoded
     * or a null path all give null.
     */
    protected Bitmap loadBitmap(String iconpath) {
        Bitmap bba = null;
        if (iconpath != null) {

            if (iconpath.startsWith("drawable:")) {
                Resources resources = mActivity.getResources();
                int r = resources.getIdentifier(iconpath.substring(iconpath.lastIndexOf(":") + 1), "drawable", mActivity.getPackageName());

                if (r != 0) {
                    bba = BitmapFactory.decodeResource(resources, r);
                }

            } else {
                bba = BitmapFactory.decodeFile(iconpath);
            }

        }
        return bba;

    }

    /**
     * Runs only when a manager is present. The first switch maps the stored codes 0, 1, 3, 4 and 5
     * through the item's own state getters, and any other code keeps its value.
     */
    protected void refreshItemState(Context context, BaseDownloadInfo item) {
        if (mDownloadManager != null) {
            // both switches look at the state the item had on entry
            int state = item.getState();
            switch (state) {
                case 0:
                    item.setState(item.getDownloadingState());
                    break;
                case 1:
                    item.setState(item.getPauseState());
                    break;
                case 3:
                    item.setState(item.getFinishedUninstalled());
                    break;
                case 4:
                    item.setState(item.getWaitingState());
                    break;
                case 5:
                    item.setState(item.getFinishedInstalled());
                    break;
            }
            // For codes 2, 3, 5, 6 and 10000 on plain APK items, an install still in progress sets
            // the installing state. Otherwise, if the package is installed at the item's version
            // code, the state becomes finished-installed; if not, the result of the first switch
            // stands.
            switch (state) {
                case 2:
                case 3:
                case 5:
                case 6:
                case 10000:
                    if (item.getFileType() == FileType.FILE_APK.getId()) {
                        String packageName = item.getPacakgeName(context);
                        int versionCode = item.getVersionCode(context);
                        if (mDownloadManager.isInstalling(packageName)) {//判断是否还在安装中
                            item.setState(item.getInstallingState());
                            break;
                        }

                        if (PackageUtils.isAppInstalled(context, packageName, versionCode)) {//是否安装完毕
                            item.setState(item.getFinishedInstalled());
                            break;
                        }
                    }
            }
        }
    }
}
