/*
 * Holds one guarantor's form data plus the state of up to five photo uploads. Every field is a
 * String, int or boolean, so Java serialization can write the whole object. Each photo slot has a
 * status that starts at STATUS_PHOTO_NOT, a progress value, a name, a URL and a photoOne to
 * photoFive string reached through getters and setters. Most text fields start as "" or "0", so
 * they are not null before the form is filled.
 */
package com.renvetra.linRunShengPi.model.entity;

import java.io.Serializable;

/**
 * 担保人信息（需要上传的图片）
 */
public class GuarantorBean implements Serializable {

	//以下变量为了标记上传的图片
	public static final int FIRST =1;
	/**
	 * FIRST through FIVE number the photo slots 1 to 5, matching the One to Five suffixes of the
	 * status, progress, name and URL fields.
	 */
	public static final int SECOND=2;
	public static final int THREE =3;
	public static final int FOUR  =4;
	public static final int FIVE  =5;
	/**
	 * Status values: 0 while uploading, 1 when finished, 2 when failed. The two negative values
	 * mark slots where no upload is running: -1 is not started and -2 is the starting state.
	 */
	public static final int STATUS_PHOTO_UPLOADING=0;
	public static final int STATUS_PHOTO_FINSH_ALI=1;
	public static final int STATUS_PHOTO_FAIL_ALI=2;
	public static final int STATUS_PHOTO_NOT_START=-1;
	public static final int STATUS_PHOTO_NOT=-2;


	/**
	 * Each slot starts at STATUS_PHOTO_NOT (-2), not STATUS_PHOTO_NOT_START (-1), so a test for -1
	 * does not match a freshly built bean.
	 */
	public int status_one=STATUS_PHOTO_NOT;
	public int status_two=STATUS_PHOTO_NOT;
	public int status_three=STATUS_PHOTO_NOT;
	public int status_four=STATUS_PHOTO_NOT;
	public int status_five=STATUS_PHOTO_NOT;


	/**
	 * Progress starts at 0, and nothing in this class limits its range.
	 */
	public int progress_one;
	public int progress_two;
	public int progress_three;
	public int progress_four;
	public int progress_five;

	/**
	 * Names and URLs start as empty strings, so they can be joined or compared without a null
	 * check. photoOne to photoFive start as null.
	 */
	public String photoOneName="";
	public String photoTwoName="";
	public String photoThreeName="";
	public String photoFourName="";
	public String photoFiveName="";

	public String photoOneUrl="";
	public String photoTwoUrl="";
	public String photoThreeUrl="";
	public String photoFourUrl="";
	public String photoFiveUrl="";

	/**
	 * These fields, together with the photo fields and mID, are package-private and are reached
	 * from other packages only through their getters and setters. Only phone starts as "" here;
	 * the others start as null.
	 */
	String id;
	String name;
	String phone="";
	
	String photoOne;
	String photoTwo;//分别表示担保人的身份证正面 、背面 、认证、流水
	String photoThree;
	String photoFour;
	String photoFive;

	String mID;//担保人身份证号
	
	public String carTypeNumber="";//车牌号码
	public String doorNumber="";//门牌号码
	public String bank="";//银行卡号
	public String loan_rate="";		//	放款利率
	public String loan_date="";		//	放款期限
	public String car_price="";		//	车价
	public String fast_create_order="";//表示快速构建单子 0 不是快速构建  1表示快速快速构建订单

	/**
	 * Both of these start as null, unlike the text fields around them.
	 */
	public String spouselongeffectiveName;
	public String usedname;

	public String work_member_id="";
	public String need_home_visit="";
	/**
	 * These flags are "0"/"1" strings rather than booleans, so compare them with equals("1") and
	 * not with ==.
	 */
	public String has_usedname="0";
	public String is_long_effective="0"; //是否是长期有限（1-是，0-否）
	public String longeffectiveName="";
	/**
	 * Start and end times default to "0" rather than empty text, so a check for an unset time has
	 * to test for "0".
	 */
	public String idcard_valid_starttime="0";//证件有效起始时间
	public String idcard_valid_endtime="0";//证件有效截止时间

	/**
	 * The spouse fields mirror the guarantor's own validity fields and have the same "0" defaults.
	 */
	public String spouse_is_long_effective="0"; //是否是长期有限（1-是，0-否）
	public String spouse_idcard_valid_starttime="0";//证件有效起始时间
	public String spouse_idcard_valid_endtime="0";//证件有效截止时间


	//以下内容主要提示数据需要的
	public String bankMoney="";
	/**
	 * Inside setCarType, the bare name CarType refers to this field and not to the CarType class,
	 * because the parameter is spelled carType.
	 */
	public String CarType="";
	public String location="";

	public String getPhone() {
		return phone;
	}

	public String getLongeffectiveName() {
		return longeffectiveName;
	}

	public void setLongeffectiveName(String longeffectiveName) {
		this.longeffectiveName = longeffectiveName;
	}

	public String getFast_create_order() {
		return fast_create_order;
	}

	public String getIs_long_effective() {
		return is_long_effective;
	}

	public void setIs_long_effective(String is_long_effective) {
		this.is_long_effective = is_long_effective;
	}

	public String getIdcard_valid_starttime() {
		return idcard_valid_starttime;
	}

	public void setIdcard_valid_starttime(String idcard_valid_starttime) {
		this.idcard_valid_starttime = idcard_valid_starttime;
	}

	public String getIdcard_valid_endtime() {
		return idcard_valid_endtime;
	}

	public void setIdcard_valid_endtime(String idcard_valid_endtime) {
		this.idcard_valid_endtime = idcard_valid_endtime;
	}

	public String getSpouse_is_long_effective() {
		return spouse_is_long_effective;
	}

	public void setSpouse_is_long_effective(String spouse_is_long_effective) {
		this.spouse_is_long_effective = spouse_is_long_effective;
	}

	public String getSpouse_idcard_valid_starttime() {
		return spouse_idcard_valid_starttime;
	}

	public void setSpouse_idcard_valid_starttime(String spouse_idcard_valid_starttime) {
		this.spouse_idcard_valid_starttime = spouse_idcard_valid_starttime;
	}

	public String getSpouse_idcard_valid_endtime() {
		return spouse_idcard_valid_endtime;
	}

	public void setSpouse_idcard_valid_endtime(String spouse_idcard_valid_endtime) {
		this.spouse_idcard_valid_endtime = spouse_idcard_valid_endtime;
	}

	public void setFast_create_order(String fast_create_order) {
		this.fast_create_order = fast_create_order;
	}

	public String getWork_member_id() {
		return work_member_id;
	}

	public void setWork_member_id(String work_member_id) {
		this.work_member_id = work_member_id;
	}

	public String getNeed_home_visit() {
		return need_home_visit;
	}

	public void setNeed_home_visit(String need_home_visit) {
		this.need_home_visit = need_home_visit;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getmID() {
		return mID;
	}
	public void setmID(String mID) {
		this.mID = mID;
	}
	/**
	 * The photo getters return null until the matching setter has been called.
	 */
	public String getPhotoOne() {
		return photoOne;
	}
	public void setPhotoOne(String photoOne) {
		this.photoOne = photoOne;
	}
	public String getPhotoTwo() {
		return photoTwo;
	}
	public void setPhotoTwo(String photoTwo) {
		this.photoTwo = photoTwo;
	}
	public String getPhotoThree() {
		return photoThree;
	}
	public void setPhotoThree(String photoThree) {
		this.photoThree = photoThree;
	}
	public String getPhotoFour() {
		return photoFour;
	}
	public void setPhotoFour(String photoFour) {
		this.photoFour = photoFour;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPhotoFive() {
		return photoFive;
	}
	public void setPhotoFive(String photoFive) {
		this.photoFive = photoFive;
	}

	public String getSpouselongeffectiveName() {
		return spouselongeffectiveName;
	}

	public void setSpouselongeffectiveName(String spouselongeffectiveName) {
		this.spouselongeffectiveName = spouselongeffectiveName;
	}

	public String getUsedname() {
		return usedname;
	}

	public void setUsedname(String usedname) {
		this.usedname = usedname;
	}

	public String getHas_usedname() {
		return has_usedname;
	}

	public void setHas_usedname(String has_usedname) {
		this.has_usedname = has_usedname;
	}

	public String getCarType() {
		return CarType;
	}

	public void setCarType(String carType) {
		CarType = carType;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getCarTypeNumber() {
		return carTypeNumber;
	}

	public void setCarTypeNumber(String carTypeNumber) {
		this.carTypeNumber = carTypeNumber;
	}

	public String getLoan_rate() {
		return loan_rate;
	}

	public void setLoan_rate(String loan_rate) {
		this.loan_rate = loan_rate;
	}

	public String getLoan_date() {
		return loan_date;
	}

	public void setLoan_date(String loan_date) {
		this.loan_date = loan_date;
	}

	public String getCar_price() {
		return car_price;
	}

	public void setCar_price(String car_price) {
		this.car_price = car_price;
	}

	/**
	 * Plain public flags that default to false, so a bean with no recorded check reads false here
	 * and in the flag below.
	 */
	public boolean isBaiRong;//担保人是否通过百融

	public boolean isFico;//担保人是否通过FICO
}
