/*
 * Serializable image record, letting lists of them pass as Intent extras.
 */
package com.drasalin.modules.motion.picture;

import java.io.Serializable;

/**
 * 图片实体
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected=false;

}
