/*
 * Cart entry that can be carried inside an Android Intent or Bundle as a Parcelable. Four public
 * constructors fill different subsets of fields. writeToParcel and the protected Parcel
 * constructor must stay in step, and CREATOR is what the platform calls to rebuild an instance.
 * Quantity is an int, while the prices are boxed Doubles and the selection flag is a boxed
 * Boolean, so those three can be null.
 */
package com.bm.personaltailor.bean;

import android.os.Parcel;
import android.os.Parcelable;

//购物车
public class ShoppingCarBean implements Parcelable {

	public String productId;// 手机定制ID
	public String goodId;// 作品ID
	/**
	 * Boxed, so it is null after any public constructor except the twelve-argument one; unboxing
	 * it then throws a NullPointerException.
	 */
	public Boolean isChecked;// 是否被选中
	public String picUrl;// 商品图片
	public String phone_title;// 手机定制名称
	public String phone_case_type;// 手机类型
	/**
	 * Only the three-argument constructor leaves this at 0.
	 */
	public int phone_num;// 数量
	public Double phone_old_price;// 没有优惠前的价格
	public Double phone_new_price;// 优惠后的价格
	public String size;// 手机尺码
	public String ShopCardId;// 购物车ID
    /**
     * Set only by the twelve-argument constructor and the Parcel path.
     */
    public String BiaoShi ;

	public ShoppingCarBean(String productId, String goodId, Boolean isChecked,
						   String picUrl, String phone_title, String phone_case_type,
						   int phone_num, Double phone_old_price, Double phone_new_price,
						   String size,String ShopCardId ,String BiaoShi ) {
		super();
		this.productId = productId;
		this.goodId = goodId;
		this.isChecked = isChecked;
		this.picUrl = picUrl;
		this.phone_title = phone_title;
		this.phone_case_type = phone_case_type;
		this.phone_num = phone_num;
		this.phone_old_price = phone_old_price;
		this.phone_new_price = phone_new_price;
		this.size = size;
		this.ShopCardId = ShopCardId;
		this.BiaoShi =BiaoShi;
	}
	/**
	 * Leaves isChecked, ShopCardId and BiaoShi null.
	 */
	public ShoppingCarBean(String productId, String goodId,
			String picUrl, String phone_title, String phone_case_type,
			int phone_num, Double phone_old_price, Double phone_new_price,
			String size) {
		super();
		this.productId = productId;
		this.goodId = goodId;
		this.picUrl = picUrl;
		this.phone_title = phone_title;
		this.phone_case_type = phone_case_type;
		this.phone_num = phone_num;
		this.phone_old_price = phone_old_price;
		this.phone_new_price = phone_new_price;
		this.size =size;

	}
	/**
	 * Like the nine-argument form without size, which also stays null.
	 */
	public ShoppingCarBean(String productId, String goodId, String picUrl,
			String phone_title, String phone_case_type, int phone_num,
			Double phone_old_price, Double phone_new_price) {
		super();
		this.productId = productId;
		this.goodId = goodId;
		this.picUrl = picUrl;
		this.phone_title = phone_title;
		this.phone_case_type = phone_case_type;
		this.phone_num = phone_num;
		this.phone_old_price = phone_old_price;
		this.phone_new_price = phone_new_price;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes twelve fields. The Parcel constructor must read them in exactly this order with matching
	 * calls, or values shift into the wrong fields. Boxed values use writeValue so null survives,
	 * and phone_num uses writeInt.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.productId);
		dest.writeString(this.goodId);
		dest.writeValue(this.isChecked);
		dest.writeString(this.picUrl);
		dest.writeString(this.phone_title);
		dest.writeString(this.phone_case_type);
		dest.writeInt(this.phone_num);
		dest.writeValue(this.phone_old_price);
		dest.writeValue(this.phone_new_price);
		dest.writeString(this.size);
		dest.writeString(this.ShopCardId);
		dest.writeString(this.BiaoShi);
	}

	/**
	 * Reads the fields in write order. readValue with the boxed type's class loader restores
	 * Boolean and Double values, including null, and the casts assume that exactly those types
	 * were written.
	 */
	protected ShoppingCarBean(Parcel in) {
		this.productId = in.readString();
		this.goodId = in.readString();
		this.isChecked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.picUrl = in.readString();
		this.phone_title = in.readString();
		this.phone_case_type = in.readString();
		this.phone_num = in.readInt();
		this.phone_old_price = (Double) in.readValue(Double.class.getClassLoader());
		this.phone_new_price = (Double) in.readValue(Double.class.getClassLoader());
		this.size = in.readString();
		this.ShopCardId = in.readString();
		this.BiaoShi = in.readString();
	}

	/**
	 * The platform looks this up by this exact name; newArray lets it build typed arrays when a
	 * list of parcels is unpacked.
	 */
	public static final Parcelable.Creator<ShoppingCarBean> CREATOR = new Parcelable.Creator<ShoppingCarBean>() {
		@Override
		public ShoppingCarBean createFromParcel(Parcel source) {
			return new ShoppingCarBean(source);
		}

		@Override
		public ShoppingCarBean[] newArray(int size) {
			return new ShoppingCarBean[size];
		}
	};

	/**
	 * Sets only the title, case type and discounted price; every other field is null and phone_num
	 * is 0.
	 */
	public ShoppingCarBean(String phone_title, String phone_case_type,
			Double phone_new_price) {
		super();
		this.phone_title = phone_title;
		this.phone_case_type = phone_case_type;
		this.phone_new_price = phone_new_price;
		
	}
}
