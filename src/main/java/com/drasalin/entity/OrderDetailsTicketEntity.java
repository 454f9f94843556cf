package com.drasalin.entity;

/**
 * A ticket order's details (OrderDetailsTwoActivity): the order, its venue and its codes, each
 * with its state (OrderCodeStatus 0 unused, 1 used, 2 cancelled).
 */
public class OrderDetailsTicketEntity extends CurriculumOrderDetailsEntity {
}
