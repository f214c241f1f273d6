package tv.solrozo.modules.main.mine.selectwork;

public interface WorkTypeSelectListener {

    /**
     * 用户选择了某个作品类型后，会执行此函数
     *
     * @param count      作品数量
     * @param workType   作品类型
     */
    void onWorkTypeSelected(int count, ActivityWorkType workType);

}
