/*
 * Groups one ImageView and three TextView references for a list row.
 */
package com.drasalin.modules.homepage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HolderView {
    ImageView curriculum_teacher_image;
    TextView curriculum_teacher_title, curriculum_teacher_jiaoyu, curriculum_teacher_context;
}
