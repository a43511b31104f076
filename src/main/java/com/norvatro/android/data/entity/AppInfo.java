/*
 * Holds one app or game entry as the server describes it, and moves it between Android components.
 * JSON is mapped onto the fields through the @SerializedName keys by JsonParser, as one object
 * with objectFromData or as a list with arrayFromData. For passing between components,
 * writeToParcel flattens the same fields. They are rebuilt either by the Parcel constructor
 * (reached through CREATOR) or by readFromParcel on an existing instance. All three walk the
 * fields in one fixed order and must be changed together. The int state, warm-up state and type
 * fields take the values of the constants at the top. The remaining members are plain getters and
 * setters with no checks.
 */
package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

import com.google.gson.annotations.SerializedName;

public class AppInfo implements Parcelable, Cloneable {

	/**
	 * Required by the Parcelable contract: the platform looks up this static field by name to
	 * rebuild instances, so it must stay public, static and named CREATOR.
	 */
	public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {

		@Override
		public AppInfo createFromParcel(Parcel in) {
			// Hands the parcel to the protected constructor, which reads the fields back in
			// writeToParcel's order.
			return new AppInfo(in);
		}

		@Override
		public AppInfo[] newArray(int size) {
			// Only allocates the array; every slot starts as null.
			return new AppInfo[size];
		}
	};
	/**
	 * Codes for the state field, 0 to 4. Neither setState nor JSON mapping checks that a stored
	 * value is one of them.
	 */
	public final static int STATE_NOT_ONLINE = 0;
	public final static int STATE_ONLINE = 1;
	public final static int STATE_TEST = 2;
	public final static int STATE_OFF_THE_LINE = 3;
	public final static int STATE_CAN_ORDER = 4;
	/**
	 * Codes for warmUpState: 0 means the entry can still be ordered, 1 that it has already been
	 * ordered.
	 */
	public final static int WARM_UP_STATE_CAN_ORDER = 0;
	public final static int WARM_UP_STATE_HAS_ORDERED = 1;
	/**
	 * Codes for typeId, 0 to 3; like the state codes, they are not checked when stored.
	 */
	public final static int TYPE_ID_ALL = 0;
	public final static int TYPE_ID_BT = 1;
	public final static int TYPE_ID_OFFICIAL = 2;
	public final static int TYPE_ID_H5 = 3;

	/**
	 * Parcelled with writeParcelable, so a null video comes back as null on the reading side.
	 */
	@SerializedName("video")
	private VideoInfo video;
	/**
	 * Parcelled with writeTypedList and createTypedArrayList, so a null list stays null rather
	 * than turning into an empty one.
	 */
	@SerializedName("imglist")
	private List<ImageInfo> screenshotInfos;
	@SerializedName("appid")
	private String appId;
	@SerializedName("appname")
	private String appName;
	@SerializedName("icon")
	private String icon;
	@SerializedName("tags")
	private List<TagInfo> tagList;
	@SerializedName("simpledesc")
	private String simpleDesc;
	@SerializedName("classid")
	private int classId;
	/**
	 * Holds one of the TYPE_ID_* values.
	 */
	@SerializedName("typeid")
	private int typeId;
	/**
	 * {@linkplain #STATE_NOT_ONLINE}, {@linkplain #STATE_CAN_ORDER}, {@linkplain #STATE_OFF_THE_LINE}, {@linkplain #STATE_ONLINE}, {@linkplain #STATE_TEST}
	 */
	@SerializedName("state")
	private int state;
	@SerializedName("downloads")
	private int downloadNum;
	/**
	 * Package size in bytes, kept as a long so sizes above 2^31-1 bytes (about 2 GB) do not
	 * overflow; it is parcelled with writeLong and readLong, so the width matches on both sides.
	 */
	@SerializedName("packagebytes")
	private long size;
	/**
	 * 预约人数
	 */
	@SerializedName("warmups")
	private int warmUpNum;
	/**
	 * An int, unlike openTimeStamp, which is a long. Each is parcelled with the matching readInt
	 * or readLong, so changing either type means changing the Parcel call on both the write and
	 * the read side.
	 */
	@SerializedName("warmuptime")
	private int warmUpTime;

	/**
	 * 当前app版本号
	 */
	@SerializedName("version")
	private String versionName;

	@SerializedName("versioncode")
	private int versionCode;
	@SerializedName("opentimestamp")
	private long openTimeStamp;
	@SerializedName("opentime")
	private String openTime;
	@SerializedName("openhour")
	private String openHour;
	/**
	 * 充值的折扣
	 */
	@SerializedName("discount1")
	private float discount1;
	/**
	 * 平台返利的折扣
	 */
	@SerializedName("discount2")
	private float discount2;
	/**
	 * 最大折扣
	 */
	@SerializedName("discount")
	private String discount;
	/**
	 * 返利的文字描述
	 */
	@SerializedName("discountdesc")
	private String discountDesc;
	/**
	 * Apk文件的hash值
	 */
	@SerializedName("filehash")
	private String fileHash;
	/**
	 * apk 下载地址
	 */
	@SerializedName("shorturl")
	private String downloadUrl;
	/**
	 * 类型名称
	 */
	@SerializedName("classname")
	private String className;
	@SerializedName("secondclass")
	private String secondClassName;
	/**
	 * A single nested ServerInfo, separate from serverList; this one is parcelled with
	 * writeParcelable, while the list uses writeTypedList.
	 */
	@SerializedName("newestserver")
	private ServerInfo newServer;
	/**
	 * 活动列表
	 */
	@SerializedName("activitylist")
	private List<GameActivityInfo> gameActivityInfos;
	/**
	 * 简短的描述信息
	 */
	@SerializedName("summary")
	private String summary;
	/**
	 * 预约状态 0：可预约 1：已预约
	 * @see #WARM_UP_STATE_CAN_ORDER ;
	 * @see #WARM_UP_STATE_HAS_ORDERED	;
	 */
	@SerializedName("warmupstate")
	private int warmUpState;
	/**
	 * app 的包名
	 */
	@SerializedName("packagename")
	private String packageName;

	/**
	 * H5游戏的地址
	 */
	@SerializedName("h5url")
	private String h5Url;
	/**
	 * 简短的福利介绍
	 */
	@SerializedName("simplefuli")
	private String simpleCouponIntro;
	@SerializedName("onlineuser")
	private int onlineUserNum;
	@SerializedName("discountshow")
	private int discountShow;
	/**
	 * 游戏介绍
	 */
	@SerializedName("introduce")
	private String gameIntroduction;
	@SerializedName("isdynamic")
	private int isDynamic;
	@SerializedName("dynamicnum")
	private int dynamicnum;
	@SerializedName("dynamicdesc")
	private String dynamicDesc;
	/**
	 * 游戏区列表
	 */
	@SerializedName("server")
	private List<ServerInfo> serverList;
	/**
	 * 宫格 图的样式URL
	 */
	@SerializedName("img340x160")
	private String img340x160;
	/**
	 * 圆角 图的样式图
	 */
	@SerializedName("smallIcon")
	private String smallIcon;
	/**
	 * 福利介绍
	 */
	@SerializedName("introducefuli")
	private String introduceFuli;
	/**
	 * 返利介绍
	 */
	@SerializedName("rebateintro")
	private String rebateIntro;
	/**
	 * Gson's alternate lets deserialisation accept either the qrcode or the shareqrcode key. If
	 * both appear, the one read last wins; serialisation writes only qrcode.
	 */
	@SerializedName(value = "qrcode", alternate = {"shareqrcode"})
	private String qrCode;
	/**
	 * 返利的说明 标签
	 */
	@SerializedName("ratiotip")
	private List<TagInfo> rebateTags;
	@SerializedName("giftlist")
	private List<GiftInfo> giftInfos;
	@SerializedName("weltag")
	private String welTag;
	/**
	 * 游戏开服相关的信息
	 */
	@SerializedName("openinfo")
	private String[] openInfo;
	/**
	 * 游戏的语言
	 */
	@SerializedName("language")
	private String language;
	/**
	 * 游戏的开发商
	 */
	@SerializedName("developer")
	private String developer;
	/**
	 * 游戏的返利人数
	 */
	@SerializedName("fanliusernum")
	private int rebateUserNum;
	@SerializedName("totaluser")
	private int totalUserNum;
	@SerializedName("starinfo")
	private ScoreInfo scoreInfo;

	/**
	 * Its setter is setVideo(boolean), which shares a name with the setter for the video object.
	 */
	@SerializedName("isVideo")
	private boolean isVideo;

	@SerializedName("video_url")
	private String videoUrl;
	@SerializedName("video_thumb_h")
	private String videoThumbnail;

	/**
	 * 安装包本地保存的地址
	 */
	private String filePath;
	@SerializedName("fanliinfo")
	private GameRebateInfo gameRebateInfo;
	@SerializedName("qq")
	private String qq;
	@SerializedName("qqurl")
	private String qqChatUrl;
	@SerializedName("qqtip")
	private String qqTip;
	@SerializedName("viplist")
	private List<VipInfo> vipList;

	/**
	 * Gives JSON mapping and setter-based callers an empty instance: every field starts as null, 0
	 * or false.
	 */
	public AppInfo() {
	}

	/**
	 * Reads the fields in exactly the order and with exactly the types that writeToParcel writes
	 * them, because a Parcel carries no field names. A swapped or missing read shifts every later
	 * value. For example, reading size with readInt would leave four stray bytes, which the next
	 * readInt would then take as warmUpNum.
	 */
	protected AppInfo(Parcel in) {
		appId = in.readString();
		appName = in.readString();
		icon = in.readString();
		// createTypedArrayList returns null when the writer passed a null list to writeTypedList,
		// so an absent tag list stays null.
		tagList = in.createTypedArrayList(TagInfo.CREATOR);
		simpleDesc = in.readString();
		classId = in.readInt();
		typeId = in.readInt();
		state = in.readInt();
		downloadNum = in.readInt();
		size = in.readLong();
		warmUpNum = in.readInt();
		warmUpTime = in.readInt();
		versionName = in.readString();
		versionCode = in.readInt();
		openTimeStamp = in.readLong();
		openTime = in.readString();
		openHour = in.readString();
		discount1 = in.readFloat();
		discount2 = in.readFloat();
		discount = in.readString();
		discountDesc = in.readString();
		fileHash = in.readString();
		downloadUrl = in.readString();
		className = in.readString();
		secondClassName = in.readString();
		// readParcelable needs a class loader to resolve the nested class from the name written
		// with it; the ServerInfo loader is passed for that.
		newServer = in.readParcelable(ServerInfo.class.getClassLoader());
		gameActivityInfos = in.createTypedArrayList(GameActivityInfo.CREATOR);
		summary = in.readString();
		warmUpState = in.readInt();
		packageName = in.readString();
		h5Url = in.readString();
		simpleCouponIntro = in.readString();
		onlineUserNum = in.readInt();
		discountShow = in.readInt();
		gameIntroduction = in.readString();
		isDynamic = in.readInt();
		dynamicnum = in.readInt();
		dynamicDesc = in.readString();
		serverList = in.createTypedArrayList(ServerInfo.CREATOR);
		img340x160 = in.readString();
		smallIcon = in.readString();
		introduceFuli = in.readString();
		rebateIntro = in.readString();
		qrCode = in.readString();
		rebateTags = in.createTypedArrayList(TagInfo.CREATOR);
		giftInfos = in.createTypedArrayList(GiftInfo.CREATOR);
		welTag = in.readString();
		openInfo = in.createStringArray();
		language = in.readString();
		developer = in.readString();
		rebateUserNum = in.readInt();
		totalUserNum = in.readInt();
		scoreInfo = in.readParcelable(ScoreInfo.class.getClassLoader());
		// isVideo was written as the byte 1 or 0; any non-zero byte reads back as true.
		isVideo = in.readByte() != 0;
		video = in.readParcelable(VideoInfo.class.getClassLoader());
		screenshotInfos = in.createTypedArrayList(ImageInfo.CREATOR);
		gameRebateInfo = in.readParcelable(GameRebateInfo.class.getClassLoader());
		qq = in.readString();
		qqChatUrl = in.readString();
		qqTip = in.readString();
		// filePath sits here and at the same point in writeToParcel. Any new field has to go at
		// the same position on both sides, or every later field will misalign.
		filePath = in.readString();
		vipList = in.createTypedArrayList(VipInfo.CREATOR);
		videoUrl = in.readString();
		videoThumbnail = in.readString();
	}

	/**
	 * Parses a JSON array into a list of AppInfo. The anonymous TypeToken subclass captures
	 * ArrayList<AppInfo> as a full generic Type, which erasure would otherwise drop, so the parser
	 * knows each element is an AppInfo.
	 */
	public static List<AppInfo> arrayFromData(String str) {
		Type listType = new TypeToken<ArrayList<AppInfo>>() {
		}.getType();

		return new JsonParser().fromJsonType(str, listType);
	}

	public static AppInfo objectFromData(String str) {

		return new JsonParser().fromJsonClass(str, AppInfo.class);
	}

	/**
	 * Returns 0 because none of the written fields is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public int getClassId() {
		return classId;
	}

	public String getClassName() {
		return className;
	}

	public String getDeveloper() {
		return developer;
	}

	public String getDiscount() {
		return discount;
	}

	public float getDiscount1() {
		return discount1;
	}

	public float getDiscount2() {
		return discount2;
	}

	public String getDiscountDesc() {
		return discountDesc;
	}

	public int getDiscountShow() {
		return discountShow;
	}

	public int getDownloadNum() {
		return downloadNum;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getDynamicDesc() {
		return dynamicDesc;
	}

	public int getDynamicnum() {
		return dynamicnum;
	}

	public String getFileHash() {
		return fileHash;
	}

	public String getFilePath() {
		return filePath;
	}

	/**
	 * Like the other list and array getters, this returns the stored reference itself, so changes
	 * the caller makes show up in this object.
	 */
	public List<GameActivityInfo> getGameActivityInfos() {
		return gameActivityInfos;
	}

	public String getGameIntroduction() {
		return gameIntroduction;
	}

	public GameRebateInfo getGameRebateInfo() {
		return gameRebateInfo;
	}

	public List<GiftInfo> getGiftInfos() {
		return giftInfos;
	}

	public String getH5Url() {
		return h5Url;
	}

	public String getIcon() {
		return icon;
	}

	public String getImg340x160() {
		return img340x160;
	}

	public String getIntroduceFuli() {
		return introduceFuli;
	}

	public int getIsDynamic() {
		return isDynamic;
	}

	public String getLanguage() {
		return language;
	}

	public ServerInfo getNewServer() {
		return newServer;
	}

	public int getOnlineUserNum() {
		return onlineUserNum;
	}

	public String getOpenHour() {
		return openHour;
	}

	/**
	 * Returns the array itself, not a copy.
	 */
	public String[] getOpenInfo() {
		return openInfo;
	}

	public String getOpenTime() {
		return openTime;
	}

	public long getOpenTimeStamp() {
		return openTimeStamp;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getQq() {
		return qq;
	}

	public String getQqChatUrl() {
		return qqChatUrl;
	}

	public String getQqTip() {
		return qqTip;
	}

	public String getQrCode() {
		return qrCode;
	}

	public String getRebateIntro() {
		return rebateIntro;
	}

	public List<TagInfo> getRebateTags() {
		return rebateTags;
	}

	public int getRebateUserNum() {
		return rebateUserNum;
	}

	public ScoreInfo getScoreInfo() {
		return scoreInfo;
	}

	public List<ImageInfo> getScreenshotInfos() {
		return screenshotInfos;
	}

	public String getSecondClassName() {
		return secondClassName;
	}

	public List<ServerInfo> getServerList() {
		return serverList;
	}

	public String getSimpleCouponIntro() {
		return simpleCouponIntro;
	}

	public String getSimpleDesc() {
		return simpleDesc;
	}

	public long getSize() {
		return size;
	}

	public String getSmallIcon() {
		return smallIcon;
	}

	/**
	 * Returns the raw code; compare it with the STATE_* constants.
	 */
	public int getState() {
		return state;
	}

	public String getSummary() {
		return summary;
	}

	public List<TagInfo> getTagList() {
		return tagList;
	}

	public int getTotalUserNum() {
		return totalUserNum;
	}

	public int getTypeId() {
		return typeId;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public VideoInfo getVideo() {
		return video;
	}

	public String getVideoThumbnail() {
		return videoThumbnail;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public List<VipInfo> getVipList() {
		return vipList;
	}

	public int getWarmUpNum() {
		return warmUpNum;
	}

	/**
	 * Returns the raw code; compare it with WARM_UP_STATE_CAN_ORDER (0) or
	 * WARM_UP_STATE_HAS_ORDERED (1).
	 */
	public int getWarmUpState() {
		return warmUpState;
	}

	public int getWarmUpTime() {
		return warmUpTime;
	}

	public String getWelTag() {
		return welTag;
	}

	public boolean isVideo() {
		return isVideo;
	}

	/**
	 * Refills this existing instance from a parcel, repeating the constructor's reads step for
	 * step and overwriting every field. Any change to the field order must be made here, in the
	 * constructor and in writeToParcel alike, or one of the two read paths will misalign.
	 */
	public void readFromParcel(Parcel in) {
		appId = in.readString();
		appName = in.readString();
		icon = in.readString();
		tagList = in.createTypedArrayList(TagInfo.CREATOR);
		simpleDesc = in.readString();
		classId = in.readInt();
		typeId = in.readInt();
		state = in.readInt();
		downloadNum = in.readInt();
		size = in.readLong();
		warmUpNum = in.readInt();
		warmUpTime = in.readInt();
		versionName = in.readString();
		versionCode = in.readInt();
		openTimeStamp = in.readLong();
		openTime = in.readString();
		openHour = in.readString();
		discount1 = in.readFloat();
		discount2 = in.readFloat();
		discount = in.readString();
		discountDesc = in.readString();
		fileHash = in.readString();
		downloadUrl = in.readString();
		className = in.readString();
		secondClassName = in.readString();
		newServer = in.readParcelable(ServerInfo.class.getClassLoader());
		gameActivityInfos = in.createTypedArrayList(GameActivityInfo.CREATOR);
		summary = in.readString();
		warmUpState = in.readInt();
		packageName = in.readString();
		h5Url = in.readString();
		simpleCouponIntro = in.readString();
		onlineUserNum = in.readInt();
		discountShow = in.readInt();
		gameIntroduction = in.readString();
		isDynamic = in.readInt();
		dynamicnum = in.readInt();
		dynamicDesc = in.readString();
		serverList = in.createTypedArrayList(ServerInfo.CREATOR);
		img340x160 = in.readString();
		smallIcon = in.readString();
		introduceFuli = in.readString();
		rebateIntro = in.readString();
		qrCode = in.readString();
		rebateTags = in.createTypedArrayList(TagInfo.CREATOR);
		giftInfos = in.createTypedArrayList(GiftInfo.CREATOR);
		welTag = in.readString();
		openInfo = in.createStringArray();
		language = in.readString();
		developer = in.readString();
		rebateUserNum = in.readInt();
		totalUserNum = in.readInt();
		scoreInfo = in.readParcelable(ScoreInfo.class.getClassLoader());
		// Decodes the isVideo flag the same way as the constructor: any non-zero byte means true.
		isVideo = in.readByte() != 0;
		video = in.readParcelable(VideoInfo.class.getClassLoader());
		screenshotInfos = in.createTypedArrayList(ImageInfo.CREATOR);
		gameRebateInfo = in.readParcelable(GameRebateInfo.class.getClassLoader());
		qq = in.readString();
		qqChatUrl = in.readString();
		qqTip = in.readString();
		filePath = in.readString();
		vipList = in.createTypedArrayList(VipInfo.CREATOR);
		videoUrl = in.readString();
		videoThumbnail = in.readString();
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setDiscount1(float discount1) {
		this.discount1 = discount1;
	}

	public void setDiscount2(float discount2) {
		this.discount2 = discount2;
	}

	public void setDiscountDesc(String discountDesc) {
		this.discountDesc = discountDesc;
	}

	public void setDiscountShow(int discountShow) {
		this.discountShow = discountShow;
	}

	public void setDownloadNum(int downloadNum) {
		this.downloadNum = downloadNum;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setDynamicDesc(String dynamicDesc) {
		this.dynamicDesc = dynamicDesc;
	}

	public void setDynamicnum(int dynamicnum) {
		this.dynamicnum = dynamicnum;
	}

	public void setFileHash(String fileHash) {
		this.fileHash = fileHash;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setGameActivityInfos(List<GameActivityInfo> gameActivityInfos) {
		this.gameActivityInfos = gameActivityInfos;
	}

	public void setGameIntroduction(String gameIntroduction) {
		this.gameIntroduction = gameIntroduction;
	}

	public void setGameRebateInfo(GameRebateInfo gameRebateInfo) {
		this.gameRebateInfo = gameRebateInfo;
	}

	public void setGiftInfos(List<GiftInfo> giftInfos) {
		this.giftInfos = giftInfos;
	}

	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setImg340x160(String img340x160) {
		this.img340x160 = img340x160;
	}

	public void setIntroduceFuli(String introduceFuli) {
		this.introduceFuli = introduceFuli;
	}

	public void setIsDynamic(int isDynamic) {
		this.isDynamic = isDynamic;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setNewServer(ServerInfo newServer) {
		this.newServer = newServer;
	}

	public void setOnlineUserNum(int onlineUserNum) {
		this.onlineUserNum = onlineUserNum;
	}

	public void setOpenHour(String openHour) {
		this.openHour = openHour;
	}

	/**
	 * Stores the caller's array reference without copying it.
	 */
	public void setOpenInfo(String[] openInfo) {
		this.openInfo = openInfo;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public void setOpenTimeStamp(long openTimeStamp) {
		this.openTimeStamp = openTimeStamp;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setQqChatUrl(String qqChatUrl) {
		this.qqChatUrl = qqChatUrl;
	}

	public void setQqTip(String qqTip) {
		this.qqTip = qqTip;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public void setRebateIntro(String rebateIntro) {
		this.rebateIntro = rebateIntro;
	}

	public void setRebateTags(List<TagInfo> rebateTags) {
		this.rebateTags = rebateTags;
	}

	public void setRebateUserNum(int rebateUserNum) {
		this.rebateUserNum = rebateUserNum;
	}

	public void setScoreInfo(ScoreInfo scoreInfo) {
		this.scoreInfo = scoreInfo;
	}

	public void setScreenshotInfos(List<ImageInfo> screenshotInfos) {
		this.screenshotInfos = screenshotInfos;
	}

	public void setSecondClassName(String secondClassName) {
		this.secondClassName = secondClassName;
	}

	public void setServerList(List<ServerInfo> serverList) {
		this.serverList = serverList;
	}

	public void setSimpleCouponIntro(String simpleCouponIntro) {
		this.simpleCouponIntro = simpleCouponIntro;
	}

	public void setSimpleDesc(String simpleDesc) {
		this.simpleDesc = simpleDesc;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setSmallIcon(String smallIcon) {
		this.smallIcon = smallIcon;
	}

	/**
	 * Stores any int; nothing checks it against the STATE_* range of 0 to 4.
	 */
	public void setState(int state) {
		this.state = state;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTagList(List<TagInfo> tagList) {
		this.tagList = tagList;
	}

	public void setTotalUserNum(int totalUserNum) {
		this.totalUserNum = totalUserNum;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * Overloads setVideo(boolean). This version sets the video object, and a literal null argument
	 * resolves here because a boolean cannot be null.
	 */
	public void setVideo(VideoInfo video) {
		this.video = video;
	}

	/**
	 * Sets only the isVideo flag and leaves the video object unchanged.
	 */
	public void setVideo(boolean isVideo) {
		this.isVideo = isVideo;
	}

	public void setVideoThumbnail(String videoThumbnail) {
		this.videoThumbnail = videoThumbnail;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setVipList(List<VipInfo> vipList) {
		this.vipList = vipList;
	}

	public void setWarmUpNum(int warmUpNum) {
		this.warmUpNum = warmUpNum;
	}

	public void setWarmUpState(int warmUpState) {
		this.warmUpState = warmUpState;
	}

	public void setWarmUpTime(int warmUpTime) {
		this.warmUpTime = warmUpTime;
	}

	public void setWelTag(String welTag) {
		this.welTag = welTag;
	}

	/**
	 * Writes every field in the fixed order that the constructor and readFromParcel read back.
	 * Null strings, lists, arrays and nested parcelables are each recorded as null, so the reader
	 * restores null. flags is only passed on to the nested writeParcelable calls.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(appId);
		dest.writeString(appName);
		dest.writeString(icon);
		// writeTypedList writes each element through that element's own writeToParcel, so TagInfo
		// must stay Parcelable, with a CREATOR matching the one the readers pass.
		dest.writeTypedList(tagList);
		dest.writeString(simpleDesc);
		dest.writeInt(classId);
		dest.writeInt(typeId);
		dest.writeInt(state);
		dest.writeInt(downloadNum);
		// Written as a long, to match readLong on the read side.
		dest.writeLong(size);
		dest.writeInt(warmUpNum);
		dest.writeInt(warmUpTime);
		dest.writeString(versionName);
		dest.writeInt(versionCode);
		dest.writeLong(openTimeStamp);
		dest.writeString(openTime);
		dest.writeString(openHour);
		dest.writeFloat(discount1);
		dest.writeFloat(discount2);
		dest.writeString(discount);
		dest.writeString(discountDesc);
		dest.writeString(fileHash);
		dest.writeString(downloadUrl);
		dest.writeString(className);
		dest.writeString(secondClassName);
		dest.writeParcelable(newServer, flags);
		dest.writeTypedList(gameActivityInfos);
		dest.writeString(summary);
		dest.writeInt(warmUpState);
		dest.writeString(packageName);
		dest.writeString(h5Url);
		dest.writeString(simpleCouponIntro);
		dest.writeInt(onlineUserNum);
		dest.writeInt(discountShow);
		dest.writeString(gameIntroduction);
		dest.writeInt(isDynamic);
		dest.writeInt(dynamicnum);
		dest.writeString(dynamicDesc);
		dest.writeTypedList(serverList);
		dest.writeString(img340x160);
		dest.writeString(smallIcon);
		dest.writeString(introduceFuli);
		dest.writeString(rebateIntro);
		dest.writeString(qrCode);
		dest.writeTypedList(rebateTags);
		dest.writeTypedList(giftInfos);
		dest.writeString(welTag);
		dest.writeStringArray(openInfo);
		dest.writeString(language);
		dest.writeString(developer);
		dest.writeInt(rebateUserNum);
		dest.writeInt(totalUserNum);
		dest.writeParcelable(scoreInfo, flags);
		// The flag goes into the parcel as the byte 1 for true or 0 for false.
		dest.writeByte((byte) (isVideo ? 1 : 0));
		dest.writeParcelable(video, flags);
		dest.writeTypedList(screenshotInfos);
		dest.writeParcelable(gameRebateInfo, flags);
		dest.writeString(qq);
		dest.writeString(qqChatUrl);
		dest.writeString(qqTip);
		// Writes the local file path too, so it survives the trip even though it never comes from
		// JSON.
		dest.writeString(filePath);
		dest.writeTypedList(vipList);
		dest.writeString(videoUrl);
		dest.writeString(videoThumbnail);
	}
}
