/*
 * Holds one album: its name, its image list and a count.
 */
package com.drasalin.modules.motion.picture;

import java.util.List;

/**
 * 相册实体
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
	
}
