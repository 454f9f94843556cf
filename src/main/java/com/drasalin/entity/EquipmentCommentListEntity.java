package com.drasalin.entity;

/**
 * One page of a goods item's comments and the page count: the shape of CurriculumCommentListEntity,
 * whose SCommentListBean it shares.
 */
public class EquipmentCommentListEntity extends CurriculumCommentListEntity {
}
