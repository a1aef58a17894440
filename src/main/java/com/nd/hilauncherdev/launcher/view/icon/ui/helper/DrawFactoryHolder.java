/*
 * Lazily created holder of replaceable icon and folder factories; the default factories are built
 * in the constructor. Replacing a factory through the getInstance holder changes what
 * IconItemUtils.resolveIcon produces everywhere. getInstance is not synchronized, and the
 * constructor is public, so separate holders can also exist.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.helper;

/**
 * 视图绘制工厂<br>
 * 此类是存放各种绘制工厂的一个容器<br>
 */
public class DrawFactoryHolder {
    private static DrawFactoryHolder instance;

    public static DrawFactoryHolder getInstance() {
        if (instance == null) {
            instance = new DrawFactoryHolder();
        }

        return instance;
    }

    private IconFactory iconFactory;
    private FolderFactory folderFactory;
    private DrawFactoryHolder previous;

    public DrawFactoryHolder() {
        iconFactory = new IconFactory();
        folderFactory = new FolderFactory();
    }

    public IconFactory getIconFactory() {
        return iconFactory;
    }

    public void setIconFactory(IconFactory factory) {
        iconFactory = factory;
    }

    public FolderFactory getFolderFactory() {
        return folderFactory;
    }

    public void setFolderFactory(FolderFactory factory) {
        folderFactory = factory;
    }
}
