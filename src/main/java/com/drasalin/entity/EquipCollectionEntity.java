package com.drasalin.entity;

import java.util.List;

/**
 * One page of the user's favourite goods (appCollect.html getGoods).
 */
public class EquipCollectionEntity extends BaseMsgEntity {

    private int allpage;
    private List<CollectListBean> collectList;

    public int getAllpage() {
        return allpage;
    }

    public void setAllpage(int allpage) {
        this.allpage = allpage;
    }

    public List<CollectListBean> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<CollectListBean> collectList) {
        this.collectList = collectList;
    }

    /** One favourite: the fields of SearchCollectionEntity.GoodsListBean. */
    public static class CollectListBean extends SearchCollectionEntity.GoodsListBean {
    }
}
