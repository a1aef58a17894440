/*
 * Shows FileItem nodes in a file browser list, each row an icon beside a single-line marquee name.
 * Rows are recycled through a ViewHolder stored in the view tag. An icon is chosen by file type
 * only the first time a node is bound. The node's loaded flag then keeps the adjusted drawable on
 * the node, so later binds reuse it.
 */
package com.dalneno.android.launcher91.themeshop.fileselector;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.nd.hilauncherdev.kitset.fileselector.FileItem;
import com.nd.hilauncherdev.kitset.util.DrawableUtil;

import java.io.File;
import java.util.List;

public class FileListAdapter extends ArrayAdapter {
    static class ViewHolder
    {
        TextView text;
        ImageView icon;
    }

    private Context mContext;
    private final LayoutInflater mInflater;

    /**
     * getView inflates its own layout, so 0 is passed up as the resource and textViewResourceId is
     * not used.
     */
    public FileListAdapter(final Context context, final int textViewResourceId, final List objects) {
        super(context, 0, objects);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final FileItem

                node = (FileItem) getItem(position);

        View v = convertView;
        ViewHolder holder;


        // A null convertView means no recycled row is available, so the layout is inflated and a
        // new holder is tagged on it.
        if (v == null) {
            v = mInflater.inflate(R.layout.file_browser_list_item_icon_text, parent, false);
            holder = new ViewHolder();

            holder.text = (TextView) v.findViewById(R.id.text);
            holder.icon = (ImageView) v.findViewById(R.id.icon);
            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();

        }

        // Icon setup runs once per node; without the flag, each bind would pass the already
        // adjusted drawable through adjust again.
        if(!node.loaded){

            // Nodes that already have an icon, or are special, keep it and go straight to
            // adjustment.
            if(node.getIcon() == null && !node.isSpecial()){
                final File f = node.getFile();
                final String filename = f.getName();
                // Takes the text after the last dot, so "Photo.PNG" gives "PNG"; with no dot,
                // lastIndexOf is -1 and the whole name is used.
                final String extension = filename.substring(filename.lastIndexOf(".")+1,filename.length());
                // Directories are checked first, so a folder named x.zip still gets the folder
                // icon.
                if (f.isDirectory()) {
                    node.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_folder48));
                } else if("apt".equalsIgnoreCase(extension)){
                    node.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_theme_apt));
                } else if("zip".equalsIgnoreCase(extension)){
                    node.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_zip32));
                } else if("txt".equalsIgnoreCase(extension)){
                    node.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_text48));
                } else if("pdf".equalsIgnoreCase(extension)){
                    node.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_pdf32));
                } else if("xml".equalsIgnoreCase(extension)){
                    node.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_xml32));
                } else if("jpg".equalsIgnoreCase(extension) || "png".equalsIgnoreCase(extension)
                        || "gif".equalsIgnoreCase(extension) || "a".equalsIgnoreCase(extension)
                        || "b".equalsIgnoreCase(extension)){
                    // Extensions compare case-insensitively; jpg, png, gif, a and b all share the
                    // image icon.
                    node.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_image48));
                } else {
                    node.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_unknow32));
                }
            }

            // Every first-bound icon, whether preset or chosen above, goes through
            // DrawableUtil.adjust, and the result is stored back on the node.
            node.setIcon(DrawableUtil.adjust(node.getIcon(), getContext()));
            node.loaded = true;
        }

        // Text settings are applied on every bind because the row may be recycled from another
        // node.
        holder.text.setSingleLine(true);
        holder.text.setMarqueeRepeatLimit(100);
        holder.text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.icon.setImageDrawable(node.getIcon());
        holder.text.setText(node.getName());
        return v;
    }

}
