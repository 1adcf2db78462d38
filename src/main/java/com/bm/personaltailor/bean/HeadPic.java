/*
 * Request body with Base64 picture data, its picture type and a user id, all set at construction.
 */
package com.bm.personaltailor.bean;

public class HeadPic {
	public String Base64;
	public String PictureType;
	public String UserId;
	public HeadPic(String base64, String pictureType, String userId) {
		super();
		Base64 = base64;
		PictureType = pictureType;
		UserId = userId;
	}
	
}
