package com.dalneno.android.contentsdk.bean;

import com.dalneno.base.android.mob.bean.BaseInfo;
import com.dalneno.base.android.mob.task.mark.ATaskMark;

import java.util.Map;

/**
 * 资讯源
 */
public class NewsSource extends BaseInfo {
    private String name;
    private String iconUrl;
    private long requestId;
    /**
     * 是否已订阅
     */
    private boolean checked;
    private BaseNewsItemExtra itemExtra;
    /**
     * 每个任务标记下的附加信息，由NewsSourceCache维护
     */
    private Map<ATaskMark, BaseNewsItemExtra> extraInfo;

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public BaseNewsItemExtra getItemExtra() {
        return itemExtra;
    }

    public void setItemExtra(BaseNewsItemExtra itemExtra) {
        this.itemExtra = itemExtra;
    }

    public Map<ATaskMark, BaseNewsItemExtra> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<ATaskMark, BaseNewsItemExtra> extraInfo) {
        this.extraInfo = extraInfo;
    }
}
