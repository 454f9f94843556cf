/*
 * Caches the image and text views of one OrderDetailAuthCodeAdapter row.
 */
package com.drasalin.modules.homepage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MyHolderView
{
	ImageView order_shop_details_yanzm_image;
	TextView order_shop_details_yanzm;
}
