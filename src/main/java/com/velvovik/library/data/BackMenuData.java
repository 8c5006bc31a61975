/*
 * Describes one side-menu entry, identified by a tag and marked selected or not. Its icon is
 * either a local drawable resource id or a remote picture URL. Remote entries also carry a web URL
 * and an isSso flag.
 */
package com.velvovik.library.data;

public class BackMenuData {
    
    private String tag;
    private int drawableRes;
    private boolean isSelected;
    
    private String picUrl;
    private boolean isSso;
    private String webUrl;
    
    /**
     * Local entry: picUrl and webUrl stay null and isSso stays false.
     */
    public BackMenuData(String intentFlag, int resId){   
        this.tag=intentFlag;
        this.drawableRes=resId;
    }
    /**
     * Remote entry: drawableRes is set to -1, so callers can tell it has no local drawable.
     */
    public BackMenuData(String intentFlag,String picUrl,boolean isSso,String webUrl){   
        this.tag=intentFlag;
        drawableRes=-1;
        this.picUrl=picUrl;
        this.isSso=isSso;
        this.webUrl=webUrl;
    }
    
    public int getDrawableRes() {
        return drawableRes;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String intentFlag) {
        this.tag = intentFlag;
    }

    /**
     * False until setSelected is called; neither constructor sets it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
    public String getPicUrl() {
        return picUrl;
    }
    public boolean isSso() {
        return isSso;
    }
    public String getWebUrl() {
        return webUrl;
    }   
}
