package com.sl.sellmachine.ui.wheelview;

/**
 * WHeelé€‚é…å™?
 */
public interface WheelAdapter {
	
    /**
     * è·å¾—项目数量
     * @return item project number
     */
    public int getItemsCount();
    
    /**
     * 返回指定索引的WheelView元素字符串
     * @param index item index
     * @return item string or null
     */
    public String getItem(int index);
    
    /**
     * 元件的最大长度
     * @return maximum length of element
     */
    public int getMaximumLength();
    
}
