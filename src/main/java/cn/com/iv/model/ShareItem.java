/*
 * ShareItem pairs a share option's icon resource, title and action code with a SocializeMedia
 * target from the bilibili share library.
 */
package cn.com.iv.model;

import com.bilibili.socialize.share.core.SocializeMedia;

public class ShareItem {
    private int icon;
    private String title;
    private SocializeMedia socializeMedia;
    private String action;

    public String getAction() {
        return action;
    }

    public int getIcon() {
        return icon;
    }

    public SocializeMedia getSocializeMedia() {
        return socializeMedia;
    }

    /**
     * Works from action alone and ignores the socializeMedia field: "wx" gives WEIXIN, "pyq" gives
     * WEIXIN_MONMENT, "copy" gives COPY, and any other value or null gives null, which callers
     * must handle.
     */
    public SocializeMedia getSocializeMediaByAction(){
        if("wx".equals(action)){
            return SocializeMedia.WEIXIN;
        }else if("pyq".equals(action)){
            return SocializeMedia.WEIXIN_MONMENT;
        }else if("copy".equals(action)){
            return SocializeMedia.COPY;
        }else{
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setSocializeMedia(SocializeMedia socializeMedia) {
        this.socializeMedia = socializeMedia;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
