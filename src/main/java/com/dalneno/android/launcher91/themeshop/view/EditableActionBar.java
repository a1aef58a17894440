/*
 * An action bar with an edit mode that tracks how many items are selected, driven partly by events
 * on the Rx bus. EDIT_SELECT_ONE raises the count and can switch the bar to the select-all state
 * once it reaches the editable total; EDIT_UNSELECT_ONE lowers it and clears that state. The title
 * shows the current count while editing. The bus subscription is made after inflation, made again
 * on attach if it is missing or was released, and released on detach. exitEditMode, unSelectAll
 * and refreshUI each reset the count to zero.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalneno.android.launcher91.personality.R;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;

import rx.Subscription;
import rx.functions.Action1;

public class EditableActionBar extends ThemeActionBar implements IEditable {

    private boolean mEditing;
    private Subscription mRxSubscription;
    /**
     * The number of selected items shown in the title; it changes through bus events and
     * setEditCount.
     */
    int mEditCount = 0;
    boolean mHasSelectAll = false;
    /**
     * The total number of editable items; the select-all state is entered when mEditCount reaches
     * it.
     */
    int mTotalEditablCount = 0;
    public EditableActionBar(Context context) {
        super(context);
    }

    public EditableActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditableActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int enterEditMode() {
        // The guard makes repeated calls harmless; this method always returns 0.
        if (!mEditing) {
            mEditing = true;
            setTitle(getContext().getString(R.string.ts_edit_selected_number, mEditCount));
            showLeftMenuItem();
            showRightMenuItem();
            mMenuLeftView.setImageResource(R.drawable.ic_ts_select_all_48);
            mMenuRightView.setImageResource(R.drawable.ic_ts_del_48);
        }
        return 0;
    }

    @Override
    public void exitEditMode() {
        if (mEditing) {
            mEditing = false;
            mEditCount = 0;
            setTitle(getContext().getString(R.string.ts_local));
            mMenuRightView.setImageResource(R.drawable.ic_ts_edit_48);
            mMenuLeftView.setImageResource(R.drawable.ic_ts_local_48);
        }
    }

    @Override
    public boolean isEditing() {
        return mEditing;
    }

    @Override
    public void toggleEditMode() {
        if (mEditing) {
            exitEditMode();
        } else {
            enterEditMode();
        }
    }

    @Override
    public int selectAll() {
        // This changes only the flag and the icon; the count and the title stay as they are until
        // setEditCount or bus events update them.
        mHasSelectAll = true;
        mMenuLeftView.setImageResource(R.drawable.ic_ts_unselect_all);
        return 0;
    }

    @Override
    public void unSelectAll() {
        mHasSelectAll = false;
        mEditCount = 0;
        mMenuLeftView.setImageResource(R.drawable.ic_ts_select_all_48);
        setTitle(getContext().getString(R.string.ts_edit_selected_number, mEditCount));
    }

    public int getEditCount() {
        return mEditCount;
    }

    public void setEditCount(int editCount) {
        mEditCount = editCount;
        setTitle(getContext().getString(R.string.ts_edit_selected_number, mEditCount));
    }

    @Override
    public boolean delSelectRes() {
        return true;
    }

    @Override
    public void setActived(boolean isActived) {

    }

    public boolean hasSelectAll() {
        return mHasSelectAll;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initRxBus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onFinishInflate subscribes only for views inflated from XML. This check covers views
        // built in code and re-attachment after a detach, without subscribing twice.
        if (mRxSubscription == null || mRxSubscription.isUnsubscribed()) {
            initRxBus();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The released subscription is kept, and its isUnsubscribed state triggers a new
        // subscription on the next attach.
        if (mRxSubscription != null) {
            mRxSubscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    private void initRxBus() {
        mRxSubscription = RxBusHolder.getInstance().toObservable(RxEvent.class).subscribe(new Action1<RxEvent>() {
            @Override
            public void call(RxEvent rxEvent) {
                if (rxEvent == RxEvent.EDIT_SELECT_ONE) {
                    // A positive event value also updates the total. For example, with a total of
                    // 3, the third select makes the count 3 and switches the bar to the select-all
                    // state.
                    if (rxEvent.value() > 0) mTotalEditablCount = rxEvent.value();
                    mEditCount++;
                    setTitle(getContext().getString(R.string.ts_edit_selected_number, mEditCount));
                    if (mEditCount == mTotalEditablCount) {
                        mHasSelectAll = true;
                        mMenuLeftView.setImageResource(R.drawable.ic_ts_unselect_all);
                    }

                } else if (rxEvent == RxEvent.EDIT_UNSELECT_ONE) {
                    mEditCount--;
                    // The select-all icon is restored only if select-all was active; any unselect
                    // clears the flag.
                    if(mHasSelectAll)
                        mMenuLeftView.setImageResource(R.drawable.ic_ts_select_all_48);
                    mHasSelectAll = false;
                    setTitle(getContext().getString(R.string.ts_edit_selected_number, mEditCount));
                }
            }
        });
    }

    @Override
    public void refreshUI() {
        // This resets the select-all state and sets the count and title back to zero.
        mHasSelectAll = false;
        mMenuLeftView.setImageResource(R.drawable.ic_ts_select_all_48);
        setEditCount(0);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    public void setTotalEditableCount(int count){
        mTotalEditablCount = count;
    }
}
