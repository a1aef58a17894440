/*
 * Workspace page for a scene theme. When a scene is on, it draws cushion images and free hole
 * markers beneath its children, and it links each child view to the SceneHole it sits in through
 * LayoutParams.hole and that hole's occupied flag. Child positions and sizes are pixel values
 * stored directly in the cell fields; each child is measured exactly to that size and pulled back
 * inside the page during layout. loadCushions fills holes and cushions from the applied SceneData
 * and copies any cushion that spills past a page edge onto the neighbouring page. Editing runs in
 * this order: beginEdit, then any number of applyHoles previews, then either commitChanges, which
 * writes positions, a new folder or deletions to the database and the scene, or endEdit, which
 * puts the old holes and views back. applyHoles moves icons into the new holes, removes icons that
 * get no hole, or groups leftover icons into a new folder.
 */
package com.nd.hilauncherdev.scene;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ColorUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.CellPlacementHelper;
import com.nd.hilauncherdev.launcher.FolderFactory;
import com.nd.hilauncherdev.launcher.LauncherItemInfo;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;
import com.nd.hilauncherdev.theme.ThemeManager2;

import java.util.ArrayList;
import java.util.List;

public class SceneCellLayout extends CellLayout {

    /**
     * Log tag used when loading cushions fails.
     */
    private static final String TAG = "SceneCellLayout";

    /**
     * 坑位列表
     */
    private ArrayList holes = null;

    /**
     * 衬垫列表
     */
    private ArrayList cushions = null;

    /**
     * 衬垫Drawable列表
     */
    private ArrayList cushionDrawables = null;

    /**
     * 保存坑位
     */
    private ArrayList savedHoles = null;
    /**
     * 记录当前页CellLayout中的图标View集合
     */
    private ArrayList iconViews = null;
    /**
     * 新坑位列表
     */
    private ArrayList newHoles = null;
    /**
     * 发生移动的View集合
     */
    private ArrayList movedViews = null;
    /**
     * 要移除(不在场景内)的View集合
     */
    private ArrayList removedViews = null;
    /**
     * 要生成的文件夹View
     */
    private FolderIconTextView folderView = null;
    /**
     * 要放进文件夹里的View集合
     */
    private ArrayList pendingViews = null;

    public SceneCellLayout(Context context) {
        super(context);
        gridMode = false;
    }

    @Override
    protected void measureChildViews() {
        // Every child is measured EXACTLY to lp.width and lp.height, which setup and setViewBounds
        // fill straight from the spans. The cast assumes every child carries
        // LayoutParams, which checkLayoutParams enforces.
        int count = getChildCount();
        // Because setup stores spans as pixels, a view with cellHSpan 120 is measured exactly 120
        // px wide.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp =
                    (LayoutParams) child.getLayoutParams();

            int childWidthMeasureSpec =
                    MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            int childHeightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While the workspace suspends layout, the whole pass is skipped, so children keep their
        // previous frames.
        if (this.workspace.isLayoutSuspended())
            return;

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();

                int childLeft = lp.x;
                int childTop = lp.y;
                // A view that CellPlacementHelper reports as scene-locked keeps its exact
                // position. Other views are pulled in only past the right or bottom edge: x 700,
                // width 100 and layoutWidth 720 give 700 + 100 - 720 = 80, so x becomes 620. A
                // negative x or y is left as it is.
                if (!CellPlacementHelper.isSceneLocked(child)) {
                    // 超出布局边界时移回布局内
                    if (childLeft + lp.width > layoutWidth)
                        childLeft -= (childLeft + lp.width - layoutWidth);
                    if (childTop + lp.height > layoutHeight)
                        childTop -= (childTop + lp.height - layoutHeight);
                }
                child.layout(childLeft, childTop, childLeft + lp.width, childTop + lp.height);

                // Clears the flag that setViewBounds raises, marking the new bounds as laid out.
                if (lp.layoutPending) {
                    lp.layoutPending = false;
                }
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Scene decorations are painted only while a scene is on and sceneDrawDisabled is false.
        // Cushions go first, and hole markers are drawn only in edit mode or while dragging. Both
        // end up beneath the children that super then draws into the layer opened with the alpha
        // paint.
        if (LauncherImageUtil.isOnScene() && !sceneDrawDisabled) {
            //绘制衬垫
            drawCushions(canvas);
            if (workspace.isEditMode() || workspace.isDragging()) {
                //绘制坑位
                drawHoles(canvas);
            }
            // 调整alpha
            canvas.saveLayer(null, ColorUtils.getAlphaPaint(255),
                    Canvas.MATRIX_SAVE_FLAG |
                            Canvas.CLIP_SAVE_FLAG |
                            Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                            Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                            Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void removeView(View view) {
        // Frees the hole the view sat in, so drawHoles shows its marker again. A view with no
        // params or no linked hole is skipped.
        if (LauncherImageUtil.isOnScene()) {
            LayoutParams layoutParams =
                    (LayoutParams) view.getLayoutParams();
            if (layoutParams != null && layoutParams.hole != null)
                layoutParams.hole.occupied = false;
        }
        super.removeView(view);
    }

    /**
     * Same hole release as removeView, for removals that do not request a layout.
     */
    @Override
    public void removeViewInLayout(View view) {
        if (LauncherImageUtil.isOnScene()) {
            LayoutParams layoutParams =
                    (LayoutParams) view.getLayoutParams();
            if (layoutParams != null && layoutParams.hole != null)
                layoutParams.hole.occupied = false;
        }
        super.removeViewInLayout(view);
    }

    @Override
    public void releaseChild(View view) {
        super.releaseChild(view);

        final LayoutParams layoutParams =
                (LayoutParams) view.getLayoutParams();
        // The hole is freed after CellLayout's own release, and only while a scene is on.
        if (LauncherImageUtil.isOnScene() && layoutParams.hole != null)
            layoutParams.hole.occupied = false;
    }

    @Override
    public void addViewToCellLayout(View child, int cellX, int cellY, int spanX, int spanY,
                               boolean insert) {
        LayoutParams lp =
                (LayoutParams) child.getLayoutParams();
        // Existing params are reused and reset through setup, so the cell values become pixel
        // bounds; countX and countY are passed but setup ignores them.
        if (lp == null) {
            lp = new LayoutParams(cellX, cellY, spanX, spanY, getCountX(), getCountY());
        } else {
            lp.setup(cellX, cellY, spanX, spanY, getCountX(), getCountY());
        }

        // On a scene, the hole matching this position and size, if any, is linked and marked
        // occupied before the view is added, so drawHoles hides its marker at once.
        if (LauncherImageUtil.isOnScene()) {
            int[] cellPos = new int[]{cellX, cellY};
            int[] itemSize = new int[]{spanX, spanY};
            lp.hole = CellPlacementHelper.findItemAt(this, cellPos, itemSize);
            if (lp.hole != null)
                lp.hole.occupied = true;
        }

        // insert puts the child at index 0, first in draw order; otherwise the child is appended.
        addView(child, insert ? 0 : -1, lp);
    }

    @Override
    public void setViewBounds(View view, int[] position, int[] spans) {
        if (view != null) {
            LayoutParams lp =
                    (LayoutParams) view.getLayoutParams();

            // position and spans are pixel values, written both as layout bounds and as cell
            // fields. For example, position {60, 200} with spans {120, 150} lays the view out from
            // 60 to 180 across and 200 to 350 down.
            lp.x = position[0];
            lp.y = position[1];
            lp.width = spans[0];
            lp.height = spans[1];

            lp.cellX = position[0];
            lp.cellY = position[1];
            lp.cellHSpan = spans[0];
            lp.cellVSpan = spans[1];

            // -1 marks that no pre-move position is saved. restoreIconViews reads oldX and oldY
            // only when tempMoved is set, and tempMoved is cleared below.
            lp.oldX = -1;
            lp.oldY = -1;

            lp.dragging = false;

            lp.layoutPending = true;
            lp.tempMoved = false;

            // On a scene, the hole at the new bounds is linked and marked occupied; if no hole
            // matches, lp.hole is left as it was.
            if (LauncherImageUtil.isOnScene()) {
                SceneHole hole = CellPlacementHelper.findItemAt(this, position, spans);
                if (hole != null) {
                    hole.occupied = true;
                    lp.hole = hole;
                }
            }

            view.requestLayout();
            invalidate();
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // All three overrides make sure children get LayoutParams, which the casts
        // throughout this class rely on.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public int[] spanToSize(
            int inputSize, int direction, Object tag) {
        // Uses the shared CellLayoutConfig conversion, which applyHoles also calls directly when
        // sizing a new folder.
        return CellLayoutConfig.spanToSize(inputSize, direction, tag);
    }

    /**
     * Empties the three lists but keeps the list objects, so loadCushions refills them; a list
     * that was never created stays null.
     */
    public void clearHolesAndCushions() {
        if (holes != null)
            holes.clear();
        if (cushions != null)
            cushions.clear();
        if (cushionDrawables != null)
            cushionDrawables.clear();
    }

    /**
     * 加载衬垫
     */
    public void loadCushions() {
        // Any exception thrown while loading is logged, and the default scene is then restored
        // through SceneManager.
        try {
            if (LauncherImageUtil.isOnScene()) {
                // Lists are created lazily and only appended to, never cleared here, so entries
                // are duplicated unless clearHolesAndCushions runs first.
                if (holes == null)
                    holes = new ArrayList();
                if (cushions == null)
                    cushions = new ArrayList();
                if (cushionDrawables == null)
                    cushionDrawables = new ArrayList();

                SceneData scene = SceneManager.getInstance(getContext()).getAppliedScene();
                // Holes and cushions are looked up in the applied scene's maps under container
                // -100, keyed by this page's screen index; a null entry adds nothing.
                ArrayList holeList = (ArrayList) scene.getHoleMap(-100).get(screen);
                if (holeList != null) {
                    SceneHole hole;
                    for (Object aHoleList : holeList) {
                        hole = (SceneHole) aHoleList;
                        holes.add(hole);
                    }
                }
                List cushionList = (List) scene.getCushionMap(-100).get(screen);
                if (cushionList != null) {
                    Cushion cushion;
                    for (Object aCushionList : cushionList) {
                        cushion = (Cushion) aCushionList;
                        cushions.add(cushion);
                        // Each drawable is appended right after its cushion, so both lists stay
                        // index-aligned as drawCushions requires; drawCushions skips a null
                        // drawable.
                        cushionDrawables.add(ThemeManager2.getInstance().getCurrentTheme().getDrawable(cushion.resourceName, false, false));
                    }
                    // 处理衬垫跨屏
                    Cushion cloneCushion;
                    SceneCellLayout workspaceScreen;
                    // screenSpan[0] is the screen width in pixels. Cushion coordinates are pixels
                    // too, so comparing cellX with it shows whether a cushion crosses a page edge.
                    int[] screenSpan = ScreenUtil.getScreenSize();
                    // At most one copy is made per cushion. The left-edge test wins when a
                    // previous page exists, and no copy is placed before the first page or at or
                    // after scene.screenCount.
                    for (Object val : cushions) {
                        cushion = (Cushion) val;
                        int newScreen;
                        // 当前页衬垫位置超出屏幕左侧
                        if (cushion.cellX < 0 && screen - 1 >= 0) {
                            // 原来长度在滑出左侧的越多，复制到前一页的衬垫的位置越靠右
                            newScreen = screen - 1;
                            cloneCushion = new Cushion();
                            // With a 720 px screen, cellX -100 puts the copy at 620 on the
                            // previous page, so the 100 px hidden past the left edge appear at
                            // that page's right edge.
                            cloneCushion.cellX = cushion.cellX + screenSpan[0];
                            // 当前页衬垫位置超出屏幕右侧
                        } else if (cushion.cellX + cushion.spanX > screenSpan[0] &&
                                screen + 1 < scene.screenCount) {
                            // 原来长度在滑出右侧的越多，复制到后一页的衬垫的位置越靠左
                            newScreen = screen + 1;
                            cloneCushion = new Cushion();
                            // Example: with width 720, cellX 600 and spanX 200, the cushion
                            // reaches 800, so the copy sits at -(720 - 600) = -120 and ends at 80,
                            // which are the 80 px that overflowed.
                            cloneCushion.cellX = -(screenSpan[0] - cushion.cellX);
                        } else {
                            cloneCushion = null;
                            newScreen = 0;
                        }
                        if (cloneCushion != null) {
                            cloneCushion.cellY = cushion.cellY;
                            cloneCushion.container = -100;
                            cloneCushion.screen = newScreen;
                            cloneCushion.spanX = cushion.spanX;
                            cloneCushion.spanY = cushion.spanY;
                            cloneCushion.resourceName = cushion.resourceName;
                            // The copy goes straight into the neighbour page's lists, which are
                            // created if missing, and its drawable is appended in the same step to
                            // keep that page's lists aligned. If the workspace has no page at
                            // newScreen, the copy is dropped.
                            workspaceScreen = (SceneCellLayout) this.workspace.getCellLayoutAt(newScreen);
                            if (workspaceScreen != null) {
                                if (workspaceScreen.getCushionList() == null)
                                    workspaceScreen.setCushionList(new ArrayList());
                                if (workspaceScreen.getCushionDrawableList() == null)
                                    workspaceScreen.setCushionDrawableList(new ArrayList());
                                workspaceScreen.getCushionList().add(cloneCushion);
                                workspaceScreen.getCushionDrawableList().add(ThemeManager2.getInstance().getCurrentTheme().getDrawable(cushion.resourceName, false, false));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            // 出现异常还原
            SceneManager.getInstance(getContext()).restoreDefaultScene();
        }
    }

    /**
     * Grid counts come from the global CellLayoutConfig, so every page reports the same values.
     */
    @Override
    public int getCountX() {
        return CellLayoutConfig.getCountX();
    }

    @Override
    public int getCountY() {
        return CellLayoutConfig.getCountY();
    }

    /**
     * Returns the live list; another page's loadCushions may append copies to it.
     */
    public ArrayList getCushionList() {
        return cushions;
    }

    public void setCushionList(ArrayList cushions) {
        this.cushions = cushions;
    }

    public ArrayList getCushionDrawableList() {
        return cushionDrawables;
    }

    public void setCushionDrawableList(ArrayList cushionDrawables) {
        this.cushionDrawables = cushionDrawables;
    }

    /**
     * Returns the current list object, which applyHoles and endEdit replace by assignment.
     */
    public ArrayList getHoles() {
        return holes;
    }

    /**
     * 绘制衬垫
     *
     * @param canvas
     */
    private void drawCushions(Canvas canvas) {
        // Nothing is drawn unless both lists exist and have equal length, because cushion i is
        // drawn with drawable i.
        if (cushions != null &&
                cushionDrawables != null &&
                cushions.size() == cushionDrawables.size()) {
            Cushion cushion;
            Drawable cushionDrawable;
            int cushionX, cushionY;
            for (int i = 0; i < cushions.size(); i++) {
                cushionDrawable = (Drawable) cushionDrawables.get(i);
                if (cushionDrawable != null) {
                    cushion = (Cushion) cushions.get(i);
                    cushionX = cushion.cellX;
                    cushionY = cushion.cellY;
                    canvas.save();
                    // The cushion fields are used as pixels: a cushion at (0, 500) with span 720
                    // by 200 fills 0 to 720 across and 500 to 700 down.
                    cushionDrawable.setBounds(
                            cushionX,
                            cushionY,
                            cushionX + cushion.spanX,
                            cushionY + cushion.spanY);
                    // Alpha is reset to fully opaque before every draw.
                    cushionDrawable.setAlpha(255);
                    cushionDrawable.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }

    /**
     * 绘制坑位
     */
    private void drawHoles(Canvas canvas) {
        if (holes != null) {
            final Drawable holeRes = getContext().getResources().getDrawable(2130839182);
            // Markers are 40 dp squares. The cell size comes from the scene's defaultCellX and
            // defaultCellY, not from this layout.
            final int holeResWidth = ScreenUtil.dpToPx(getContext(), 40.0F);
            final SceneData scene = SceneManager.getInstance(getContext()).getAppliedScene();
            final int cellWidth = scene.defaultCellX;
            final int cellHeight = scene.defaultCellY;
            SceneHole hole;
            int[] holePixelPos;
            int holeX, holeY;
            for (Object o : holes) {
                hole = (SceneHole) o;

                if (hole.occupied) { // if the hole is occupied, do not draw it!
                    continue;
                }

                // getPixelPosition turns the anchored hole point into the cell's top-left corner,
                // and the marker is then centred in the cell: a 120 by 150 cell with an 80 px
                // marker gives offsets of 20 and 35.
                holePixelPos = hole.getPixelPosition(cellWidth, cellHeight);
                holeX = holePixelPos[0] + (cellWidth - holeResWidth) / 2;
                holeY = holePixelPos[1] + (cellHeight - holeResWidth) / 2;
                canvas.save();
                holeRes.setBounds(
                        holeX,
                        holeY,
                        holeX + holeResWidth,
                        holeY + holeResWidth);
                holeRes.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * Only these two view types take part in hole editing; every other child is never collected,
     * moved or removed by the edit methods.
     */
    public boolean isIconView(View view) {
        return (view instanceof IconMaskTextView
                || view instanceof FolderIconTextView);
    }

    /**
     * Takes a snapshot of icon children in child order, and applyHoles hands out holes in this
     * order. The list object is reused, so a previous snapshot is dropped.
     */
    public void collectIconViews() {
        if (iconViews == null)
            iconViews = new ArrayList();
        iconViews.clear();
        int childCount = getChildCount();
        View view;
        for (int i = 0; i < childCount; i++) {
            view = getChildAt(i);
            if (isIconView(view))
                iconViews.add(view);
        }
    }

    public void restoreIconViews() {
        if (iconViews != null) {
            int childCount = getChildCount();
            View view;
            // Removals are gathered first because removing children while indexing them would
            // shift later indexes; each removeView frees that view's hole. An icon added after the
            // snapshot, such as a folder made by applyHoles, is removed here and not added back.
            ArrayList removedViews = new ArrayList();
            for (int i = 0; i < childCount; i++) {
                view = getChildAt(i);
                if (isIconView(view))
                    removedViews.add(view);
            }
            for (Object removedView : removedViews) {
                view = (View) removedView;
                removeView(view);
            }
            LayoutParams lp;
            for (Object o : iconViews) {
                view = (View) o;
                lp = (LayoutParams) view.getLayoutParams();
                // A previewed view gets its saved position back, its cell fields take the same
                // pixel values, and its hole is looked up again at that spot.
                if (lp.tempMoved) {
                    lp.x = lp.oldX;
                    lp.y = lp.oldY;
                    lp.cellX = lp.oldX;
                    lp.cellY = lp.oldY;
                    lp.tempMoved = false;
                    lp.oldX = -1;
                    lp.oldY = -1;
                    lp.hole = CellPlacementHelper.findItemAt(
                            this,
                            new int[]{lp.x, lp.y},
                            new int[]{lp.width, lp.height});
                }
                if (lp.hole != null)
                    lp.hole.occupied = true;
                // Every snapshot view is added back in snapshot order after any non-icon children,
                // including icons that applyHoles removed or put into a folder.
                addView(view);
            }
        }
    }

    /**
     * 开始编辑
     */
    public void beginEdit() {
        // Keeps a reference to the current hole list, not a copy. applyHoles assigns a new list to
        // holes instead of changing this one.
        savedHoles = holes;
        // applyHoles and removeUnplacedViews use these lists directly, so beginEdit must run
        // before them.
        if (movedViews == null)
            movedViews = new ArrayList();
        if (removedViews == null)
            removedViews = new ArrayList();
        if (pendingViews == null)
            pendingViews = new ArrayList();
        collectIconViews();
    }

    /**
     * 结束编辑
     */
    public void endEdit() {
        // Restores the hole list saved by beginEdit, then restoreIconViews undoes any preview.
        holes = savedHoles;
        restoreIconViews();
        // 此CellLayout没有图标时重绘并刷新
        if (iconViews != null && iconViews.size() == 0) {
            invalidate();
            workspace.refreshScreens();
        }
        // Clearing iconViews makes commitChanges do nothing until the next edit.
        resetEditState();
    }

    private void resetEditState() {
        savedHoles = null;
        iconViews = null;
        newHoles = null;
        movedViews = null;
        removedViews = null;
        folderView = null;
        pendingViews = null;
    }

    public void applyHoles(ArrayList newHoles) {
        if (newHoles != null) {
            // Undoing the last preview and taking a fresh snapshot first makes each call start
            // from the original positions, so repeated calls do not stack moves.
            restoreIconViews();
            collectIconViews();

            this.newHoles = new ArrayList();
            for (Object o : newHoles) {
                // Only cellX and cellY are copied into fresh holes for this screen; anchor, type,
                // lock and occupancy take their defaults.
                SceneHole virtualHole = (SceneHole) o;
                SceneHole hole = new SceneHole(
                        virtualHole.cellX,
                        virtualHole.cellY,
                        screen);
                this.newHoles.add(hole);
            }
            movedViews.clear();
            removedViews.clear();
            pendingViews.clear();
            folderView = null;

            // From here on, drawHoles draws the new list; endEdit puts the saved list back.
            holes = this.newHoles;

            boolean autoDirty = false;

            int iconViewCount = iconViews.size();

            // On a page with no icons, nothing moves; the page is only redrawn and the screens
            // refreshed so the new markers show.
            if (iconViewCount == 0) {
                // 此CellLayout是空屏
                invalidate();
                this.workspace.refreshScreens();
            } else {
                // Icons are placed only in the holes that CellPlacementHelper.filterNonOverlapping
                // returns, and the number of those holes decides between the overflow branch and
                // the fitting branch.
                ArrayList tempHoles = CellPlacementHelper
                        .filterNonOverlapping(this.newHoles, this);
                int tempHolesLen = tempHoles.size();

                // More icons than usable holes: k counts the holes used so far. Launcher items
                // take holes first, then folders, then the remaining single icons.
                if (iconViewCount > tempHolesLen) {
                    int k = 0;
                    // 第一步，先放置LauncherItemInfo图标
                    View view;
                    LayoutParams lp;
                    SceneHole hole;
                    for (int i = 0; i < iconViewCount; i++) {
                        // When holes run out in the middle of a pass, every icon child not yet
                        // moved is removed and the call ends here; removeUnplacedViews requests
                        // the layout itself.
                        if (k >= tempHolesLen) {
                            removeUnplacedViews();
                            return;
                        }
                        view = (View) iconViews.get(i);
                        if ((ItemInfo) view.getTag() instanceof LauncherItemInfo) {
                            lp = (LayoutParams) view.getLayoutParams();
                            hole = (SceneHole) tempHoles.get(k);
                            lp.hole = hole;
                            // tempMoved together with oldX and oldY lets restoreIconViews undo
                            // this move; x and y and cellX and cellY all take the hole's values.
                            lp.tempMoved = true;
                            lp.oldX = lp.x;
                            lp.oldY = lp.y;
                            lp.cellX = hole.cellX;
                            lp.x = hole.cellX;
                            lp.cellY = hole.cellY;
                            lp.y = hole.cellY;
                            hole.occupied = true;
                            movedViews.add(view);
                            k++;
                        }
                    }
                    // 第二步，再放置文件夹图标
                    for (int i = 0; i < iconViewCount; i++) {
                        if (k >= tempHolesLen) {
                            removeUnplacedViews();
                            return;
                        }
                        view = (View) iconViews.get(i);
                        if ((ItemInfo) view.getTag() instanceof FolderInfo) {
                            lp = (LayoutParams) view.getLayoutParams();
                            hole = (SceneHole) tempHoles.get(k);
                            lp.hole = hole;
                            lp.tempMoved = true;
                            lp.oldX = lp.x;
                            lp.oldY = lp.y;
                            lp.cellX = hole.cellX;
                            lp.x = hole.cellX;
                            lp.cellY = hole.cellY;
                            lp.y = hole.cellY;
                            hole.occupied = true;
                            movedViews.add(view);
                            k++;
                        }
                    }
                    // 坑位已用完
                    if (k >= tempHolesLen) {
                        removeUnplacedViews();
                        return;
                    }


                    // 第三步，处理剩余的独立图标，多余的编为一组放在文件夹里
                    ArrayList iconList = new ArrayList();
                    for (Object iconView : iconViews) {
                        view = (View) iconView;
                        lp = (LayoutParams) view.getLayoutParams();
                        // 布局还未处理
                        if (!lp.tempMoved &&
                                view instanceof IconMaskTextView) {
                            // While two or more holes remain, each icon gets its own hole; once
                            // exactly one is left, all further icons are gathered for a folder in
                            // that last hole. Example: with 4 holes, k = 1 and unplaced icons A,
                            // B, C and D, A takes hole 1, B takes hole 2, and C and D go into
                            // iconList.
                            if (tempHolesLen - k == 1) {
                                iconList.add(view);
                            } else if (tempHolesLen - k > 1) {
                                hole = (SceneHole) tempHoles.get(k);
                                lp.hole = hole;
                                lp.tempMoved = true;
                                lp.oldX = lp.x;
                                lp.oldY = lp.y;
                                lp.cellX = hole.cellX;
                                lp.x = hole.cellX;
                                lp.cellY = hole.cellY;
                                lp.y = hole.cellY;
                                hole.occupied = true;
                                movedViews.add(view);
                                k++;
                            }
                        }
                    }
                    // A folder is made only for two or more leftovers; a single leftover keeps its
                    // old position and has no hole.
                    if (iconList.size() > 1) {
                        autoDirty = true;
                        FolderInfo info = new FolderInfo();
                        info.title =
                                getContext().getText(2131296627);
                        info.container = -100L;
                        info.screen = screen;
                        int[] span = CellLayoutConfig.spanToSize(1, 1, null);
                        // The folder takes hole k, the one hole left, which is marked occupied
                        // before the folder view is created.
                        hole = (SceneHole) tempHoles.get(k);
                        info.cellX = hole.cellX;
                        info.cellY = hole.cellY;
                        info.spanX = span[0];
                        info.spanY = span[1];
                        hole.occupied = true;
                        this.folderView = FolderFactory.createFolderIcon(
                                ((Workspace) this.workspace).getLauncher(),
                                this,
                                info);
                        // 把剩余图标放进文件夹
                        for (int i = 0; i < iconList.size(); i++) {
                            view = (View) iconList.get(i);
                            // Each leftover's tag is cast to AppInfo when it is added to the
                            // folder, and the view is recorded in pendingViews so commitChanges
                            // can move its database row into the folder.
                            folderView.addItem((AppInfo) view.getTag());
                            pendingViews.add(view);
                        }
                        // Views are removed only after all items are in the folder;
                        // restoreIconViews brings them back if the preview is dropped.
                        for (Object pendingView : pendingViews) {
                            view = (View) pendingView;
                            removeView(view);
                        }
                        // The folder is placed through the workspace at the hole's position; the
                        // final true argument goes to addInScreen's insert position.
                        this.workspace.addInScreen(folderView, info.screen,
                                info.cellX, info.cellY, info.spanX, info.spanY,
                                true, false);
                    }
                } else {
                    // 直接对应每个坑，不生成文件夹
                    View view;
                    LayoutParams lp;
                    SceneHole hole;
                    // Enough holes: icon i in snapshot order takes hole i, and any extra holes
                    // stay free.
                    for (int i = 0; i < iconViewCount; i++) {
                        view = (View) iconViews.get(i);
                        lp = (LayoutParams) view.getLayoutParams();
                        hole = (SceneHole) tempHoles.get(i);
                        lp.hole = hole;
                        lp.tempMoved = true;
                        lp.oldX = lp.x;
                        lp.oldY = lp.y;
                        lp.cellX = hole.cellX;
                        lp.x = hole.cellX;
                        lp.cellY = hole.cellY;
                        lp.y = hole.cellY;
                        hole.occupied = true;
                        movedViews.add(view);
                    }
                }
                // A single layout request applies all the moved params at once.
                requestLayout();
                if (autoDirty) {
                    // 生成了文件夹，需要立即刷新
                    this.workspace.refreshScreens();
                }
            }
        }
    }

    private void removeUnplacedViews() {
        View view;
        int childCount = getChildCount();
        // Every icon child not moved in this preview is collected first and then removed, which
        // frees its hole; removedViews keeps these views for commitChanges to delete from the
        // database.
        for (int i = 0; i < childCount; i++) {
            view = getChildAt(i);
            if (isIconView(view) && !movedViews.contains(view))
                removedViews.add(view);
        }
        for (Object removedView : removedViews) {
            view = (View) removedView;
            removeView(view);
        }
        requestLayout();
    }

    public void commitChanges() {
        // Runs only while an edit is active, because resetEditState clears iconViews.
        if (iconViews != null) {
            // 更新非文件夹图标内存数据和数据库
            ItemInfo info;
            View view;
            LayoutParams lp;
            for (Object movedView : movedViews) {
                view = (View) movedView;
                info = (ItemInfo) view.getTag();
                lp = (LayoutParams) view.getLayoutParams();
                // Clearing tempMoved and oldX and oldY makes the moved positions final, and the
                // item's cell fields take the pixel values held in lp.
                lp.tempMoved = false;
                lp.oldX = -1;
                lp.oldY = -1;
                info.cellX = lp.cellX;
                info.cellY = lp.cellY;
                info.screen = screen;
                LauncherModel.moveItemInDatabase(getContext(), info);
            }
            // 更新文件夹图标内存数据和数据库
            if (folderView != null) {
                info = (ItemInfo) folderView.getTag();
                lp = (LayoutParams) folderView.getLayoutParams();
                info.cellX = lp.cellX;
                info.cellY = lp.cellY;
                info.screen = screen;
                LauncherModel.updateItemInDatabase(getContext(), info, false);
                // 下面更新文件夹内容物的数据库
                final long newFolderId = folderView.getFolderInfo().itemId;
                int index = 0;
                for (Object pendingView : pendingViews) {
                    view = (View) pendingView;
                    info = (ItemInfo) view.getTag();
                    info.container = newFolderId;
                    info.screen = index;
                    LauncherModel.moveItemInDatabase(getContext(), info);
                    index++;
                }
            } else if (removedViews.size() > 0) {
                // 更新删除图标数据库
                for (Object removedView : removedViews) {
                    view = (View) removedView;
                    info = (ItemInfo) view.getTag();
                    LauncherModel.deleteItemFromDatabase(getContext(), info);
                }
            }
            SceneData scene = SceneManager.getInstance(getContext())
                    .getAppliedScene();
            // The scene's holes for this screen are replaced by the previewed list, and the result
            // is saved.
            scene.removeHole(-100, screen);
            scene.addHoles(newHoles);
            scene.saveHoles();
            resetEditState();
        }
    }

    @Override
    public int[] findPositionForItem(ItemInfo cellInfo) {
        return CellPlacementHelper.findPositionForInfo(this, cellInfo);
    }

    public static class LayoutParams extends CellLayout.LayoutParams {

        /**
         * The hole this view occupies, or null; the remove and release overrides clear its
         * occupied flag through this link.
         */
        public SceneHole hole = null;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan, int countX, int countY) {
            super(cellX, cellY, cellHSpan, cellVSpan, countX, countY);
        }

        /**
         * Cell values are stored as pixels with no conversion, so x, y, width and height equal
         * cellX, cellY, cellHSpan and cellVSpan; countX and countY are ignored.
         */
        @Override
        public void setup(int cellX, int cellY, int cellHSpan, int cellVSpan, int countX, int countY) {
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
            x = cellX;
            y = cellY;
            width = cellHSpan;
            height = cellVSpan;
        }
    }
}
