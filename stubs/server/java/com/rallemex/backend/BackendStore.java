// Stands in for the backend server: its in-memory state and the work behind every action/cmd pair.
package com.rallemex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import com.common.util.HashEncrypt;

/**
 * All state lives here, seeded from the data file; {@link #handle} answers one decoded request.
 * Accounts are keyed by phone: the account id the app stores (login's data) is the phone it
 * registered with, as the app also sends the typed phone as buyerUserId.
 */
public class BackendStore {

	private final String mBase;
	private final JsonObject mData;
	private final Map<String, JsonObject> mBrands = new LinkedHashMap<String, JsonObject>();
	private final Map<String, JsonObject> mStores = new LinkedHashMap<String, JsonObject>();
	private final Map<String, JsonObject> mWineCards = new HashMap<String, JsonObject>();
	private final Map<String, JsonObject> mPrepaidCards = new HashMap<String, JsonObject>();
	private final List<JsonObject> mComments = new ArrayList<JsonObject>();
	private final List<JsonObject> mFeedbacks = new ArrayList<JsonObject>();
	private final Map<String, User> mUsers = new HashMap<String, User>();
	private final Map<String, JsonObject> mPackets = new HashMap<String, JsonObject>();
	private final Map<String, String> mRegisterCodes = new HashMap<String, String>();
	private final Map<String, String> mPasswordCodes = new HashMap<String, String>();
	private final Map<String, String> mLastCodes = new HashMap<String, String>();
	private final Map<String, byte[]> mFiles = new HashMap<String, byte[]>();
	private final Random mRandom = new Random();
	private int mSerial = 1000;

	private static class User {
		final JsonObject info = new JsonObject();
		String password;
		String inviteCode;
		final Map<String, JsonObject> cellar = new LinkedHashMap<String, JsonObject>();
		final Map<String, List<JsonObject>> records = new HashMap<String, List<JsonObject>>();

		List<JsonObject> records(String kind) {
			List<JsonObject> list = records.get(kind);
			if (list == null) {
				list = new ArrayList<JsonObject>();
				records.put(kind, list);
			}
			return list;
		}
	}

	public BackendStore(String base, JsonObject data) {
		mBase = base;
		mData = data;
		for (JsonElement e : data.getAsJsonArray("brands")) {
			mBrands.put(str(e.getAsJsonObject(), "brandId"), e.getAsJsonObject());
		}
		for (JsonElement e : data.getAsJsonArray("stores")) {
			JsonObject store = e.getAsJsonObject();
			JsonArray attach = new JsonArray();
			for (JsonElement id : store.getAsJsonArray("brandIds")) {
				attach.add(copy(mBrands.get(id.getAsString()), "brandId", "brandName", "logoPath", "smallPicPath", "bigPicPath"));
			}
			store.add("attachData", attach);
			mStores.put(str(store, "storeId"), store);
		}
		for (JsonElement e : data.getAsJsonArray("wineCards")) {
			mWineCards.put(str(e.getAsJsonObject(), "cardNo"), e.getAsJsonObject());
		}
		for (JsonElement e : data.getAsJsonArray("prepaidCards")) {
			mPrepaidCards.put(str(e.getAsJsonObject(), "cardNo"), e.getAsJsonObject());
		}
		for (JsonElement e : data.getAsJsonArray("comments")) {
			mComments.add(e.getAsJsonObject());
		}
		// a sale is seeded as days before today, so that the owner's recent ranges find it
		for (JsonElement e : data.getAsJsonArray("storeSales")) {
			JsonObject sale = e.getAsJsonObject();
			sale.addProperty("time", time(System.currentTimeMillis() - num(str(sale, "daysAgo")) * 86400000L).substring(0, 11) + str(sale, "at"));
		}
		for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("pictures").entrySet()) {
			mFiles.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
		}
	}

	public synchronized String lastSmsCode(String phone) {
		return mLastCodes.get(phone);
	}

	public synchronized byte[] file(String path) {
		return mFiles.get(path.startsWith("/") ? path : "/" + path);
	}

	public synchronized void putFile(String path, byte[] bytes) {
		mFiles.put(path.startsWith("/") ? path : "/" + path, bytes);
	}

	public synchronized JsonObject version(String fileName) {
		for (JsonElement e : mData.getAsJsonArray("versions")) {
			if (str(e.getAsJsonObject(), "fileName").equals(fileName)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	public synchronized JsonObject activity(String activityId, boolean countView) {
		for (JsonElement e : mData.getAsJsonArray("activities")) {
			JsonObject activity = e.getAsJsonObject();
			if (str(activity, "activityId").equals(activityId)) {
				if (countView) {
					activity.addProperty("viewNum", String.valueOf(num(str(activity, "viewNum")) + 1));
				}
				return activity;
			}
		}
		return null;
	}

	public synchronized String inviteCode(String userId) {
		User user = mUsers.get(userId);
		return user == null ? null : user.inviteCode;
	}

	/** Answers one gateway request; p holds every decoded field. */
	public synchronized JsonObject handle(String action, String cmd, Map<String, String> p) {
		String key = action + "/" + cmd;
		User user = mUsers.get(p.containsKey("buyerUserId") ? p.get("buyerUserId")
				: p.containsKey("userId") ? p.get("userId") : p.get("openId"));
		switch (key) {
		case "APP/getRegisterNo":
			if (empty(p.get("userPhone"))) return fail(-2, "请输入手机号");
			if (mUsers.containsKey(p.get("userPhone"))) return fail(3, "该手机号已注册");
			sendCode(mRegisterCodes, p.get("userPhone"));
			return ok().build();
		case "APP/getPasswordCode":
			if (!mUsers.containsKey(p.get("userPhone"))) return fail(4, "账号不存在，请重新注册");
			sendCode(mPasswordCodes, p.get("userPhone"));
			return ok().build();
		case "User/register":
			return register(p);
		case "APP/resetPassword": {
			String phone = p.get("userPhone");
			if (!"0".equals(p.get("type")) && !empty(p.get("type"))) return fail(-2, "商家账号不存在");
			if (!mUsers.containsKey(phone)) return fail(4, "账号不存在，请重新注册");
			if (empty(p.get("verifyCode")) || !p.get("verifyCode").equals(mPasswordCodes.get(phone))) return fail(2, "验证码错误");
			if (empty(p.get("newPassword"))) return fail(-2, "请输入新密码");
			mPasswordCodes.remove(phone);
			mUsers.get(phone).password = p.get("newPassword");
			return ok().build();
		}
		case "User/getLevelByAll":
			return ok().add("data", mData.get("levels")).build();
		case "Client/synchroTime":
			return ok().add("data", now()).build();
		case "Client/getServerParams":
			return ok().add("fileServer", mBase).add("yqFrURL", mBase + "invite").build();
		case "Client/checkVersionForApp":
			return checkVersion(p);
		case "Client/brandInfoForApp":
			return brands(p);
		case "Client/getBrandById": {
			JsonObject brand = mBrands.get(p.get("brandId"));
			return brand == null ? fail(-4, "没有该酒款") : ok().add("data", brand).build();
		}
		case "Client/queryStoreById": {
			JsonObject store = mStores.get(p.get("storeId"));
			return store == null ? fail(-4, "没有该商家") : ok().add("data", store).build();
		}
		case "Client/queryStoreByMap":
		case "Client/queryStoreByBrand":
		case "Store/findForMap":
			return stores(p);
		case "APP/findFreeActivity":
			return page(filter(mData.getAsJsonArray("activities"), p, "type:activityType"), p);
		case "APP/findInviteCode": {
			JsonArray data = new JsonArray();
			data.add(mData.get("inviteActivity"));
			return ok().add("data", data).build();
		}
		case "Brand/commentsForList": {
			List<JsonObject> rows = filter(mComments, p, "brandId", "buyerUserId");
			Collections.sort(rows, byField("commTime", true));
			return page(rows, p);
		}
		case "Brand/doneComments":
			if (user == null) return noUser();
			if (!mBrands.containsKey(p.get("brandId"))) return fail(-4, "没有该酒款");
			if (empty(p.get("commContent"))) return fail(-2, "请输入评论内容");
			mComments.add(copy(p, "brandId", "buyerUserId", "commContent", "commTime", "commFrom", "commIp"));
			return ok().build();
		case "Feeback/save":
			if (empty(p.get("feebContent"))) return fail(-2, "请输入反馈内容");
			mFeedbacks.add(copy(p, "feebContent", "feebPerson", "feebTime", "feebPhone", "feebIp"));
			System.out.println("[backend] feedback from " + p.get("feebPhone") + ": " + p.get("feebContent"));
			return ok().build();
		case "Logistics/findByRfids": {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement e : mData.getAsJsonArray("logistics")) {
				JsonObject row = e.getAsJsonObject();
				if ((!empty(p.get("barrelRFID")) && p.get("barrelRFID").equals(str(row, "barrelRFID")))
						|| (!empty(p.get("tempRFID")) && p.get("tempRFID").equals(str(row, "tempRFID")))) {
					rows.add(row);
				}
			}
			Collections.sort(rows, byField("time", false));
			return ok().add("data", array(rows)).build();
		}
		case "Store/findProfitForList":
			return storeSales(p, "profit", "allSprofit", "profitDate", "profitValue");
		case "Store/salesAmountGroupByBrand":
			return storeSales(p, "amount", "amount", "brandName", "amount");
		case "APP/sharedCallBack": {
			JsonObject packet = mPackets.get(p.get("packetSerialNum"));
			if (packet == null) return fail(-2, "红包不存在");
			packet.addProperty("sharedCount", num(str(packet, "sharedCount")) + 1);
			return ok().build();
		}
		default:
			break;
		}
		// everything below acts on one account
		if (user == null) return noUser();
		switch (key) {
		case "User/login":
			if (!user.password.equals(p.get("userPassword"))) return fail(2, "账号或密码错误");
			user.info.addProperty("lastLoginTime", p.get("lastLoginTime"));
			user.info.addProperty("lastLoginAddr", p.get("lastLoginAddr"));
			return ok().add("data", str(user.info, "buyerUserId")).build();
		case "User/getInfoById":
			return ok().addAll(user.info).build();
		case "User/modifyInfo":
			if (!empty(p.get("userPassword"))) user.password = p.get("userPassword");
			for (String field : new String[] {"userName", "userBirthday", "appArea", "characterSign", "userSex"}) {
				if (!empty(p.get(field))) user.info.addProperty(field, p.get(field));
			}
			return ok().build();
		case "APP/reportBaiduId":
			user.info.addProperty("baiduId", p.get("baiduId"));
			return ok().build();
		case "APP/createInviteCode":
			if (user.inviteCode == null) {
				user.inviteCode = str(user.info, "buyerUserId").substring(Math.max(0, str(user.info, "buyerUserId").length() - 4)) + serial();
			}
			return ok().add("data", user.inviteCode).add("sharedURL", mBase + "invite?code=" + user.inviteCode)
					.add("regPage", mBase + "invite").build();
		case "APP/findMyRedPack":
			return list(user, "packet", p, "getTime");
		case "APP/openMyRedPack":
			return openPacket(user, p);
		case "APP/findMyTicket":
			for (JsonObject ticket : user.records("ticket")) {
				ticket.addProperty("isExp", str(ticket, "expTime").compareTo(now()) < 0 ? "1" : "0");
			}
			return list(user, "ticket", p, "getTime", "brandId", "packetSerialNum");
		case "Order/findDismantlePacket":
			return list(user, "dismantle", p, null, "activityId", "packetSerialNum");
		case "APP/querySpendByAll":
			return list(user, "spend", p, "dateTime", "brandId");
		case "Order/findBuyHistory":
			return list(user, "buy", p, "dateTime", "brandId", "type:buyType");
		case "Order/findByUser":
			return list(user, "order", p, "orderTime", "brandId", "orderStatus");
		case "Order/appendDrinkHistory":
			return list(user, "append", p, "appendTime", "brandId");
		case "APP/findHelpBuyForUser":
			return list(user, "helpBuy", p, "sellTime", "brandId");
		case "User/findGetOutByUser":
			return list(user, "obtain", p, "getOutTime", "brandId");
		case "Order/swapDrinkList":
			return list(user, "swap", p, "swapTime", "brandId:displaceBrand|newBrand", "swapAddr");
		case "Order/findUserCredit":
			return list(user, "credit", p, "orderTime", "payStatus");
		case "Gradevin/viewByUser": {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject entry : user.cellar.values()) {
				rows.add(withTickets(user, entry));
			}
			return page(rows, p);
		}
		case "Gradevin/viewByUserAndBrand": {
			JsonObject entry = user.cellar.get(p.get("brandId"));
			return entry == null ? fail(-4, "酒柜中没有该酒") : ok().add("data", withTickets(user, entry)).build();
		}
		case "Order/appendDrink":
			return appendDrink(user, p);
		case "Order/doneUserCredit": {
			JsonObject card = mPrepaidCards.get(p.get("cardNo"));
			JsonObject failure = checkCard(card, p.get("cardPsw"));
			if (failure != null) return failure;
			card.addProperty("usedBy", str(user.info, "buyerUserId"));
			int value = num(str(card, "value"));
			user.info.addProperty("balance", String.valueOf(num(str(user.info, "balance")) + value));
			JsonObject credit = new JsonObject();
			credit.addProperty("orderId", "C" + serial());
			credit.addProperty("buyerUserId", str(user.info, "buyerUserId"));
			credit.addProperty("amount", String.valueOf(value));
			credit.addProperty("orderTime", now());
			credit.addProperty("payStatus", "1");
			user.records("credit").add(credit);
			return ok().add("value", String.valueOf(value)).build();
		}
		case "Order/createGetoutNo":
			return createGetoutNo(user, p);
		case "Order/swapDrink":
			return swapDrink(user, p);
		default:
			return fail(-2, "未知的接口 " + key);
		}
	}

	/** Order/userOrder and Order/userCredit: records the unpaid order; returns it, or a failure. */
	public synchronized JsonObject placeOrder(String cmd, Map<String, String> p) {
		User user = mUsers.get(p.get("buyerUserId"));
		if (user == null) return noUser();
		JsonObject order = new JsonObject();
		order.addProperty("orderId", ("userOrder".equals(cmd) ? "O" : "C") + serial());
		order.addProperty("buyerUserId", p.get("buyerUserId"));
		order.addProperty("orderTime", empty(p.get("orderTime")) ? now() : p.get("orderTime"));
		if ("userCredit".equals(cmd)) {
			if (num(p.get("amount")) <= 0) return fail(-2, "充值金额不正确");
			order.addProperty("amount", String.valueOf(num(p.get("amount"))));
			order.addProperty("payStatus", "0");
			user.records("credit").add(order);
			return order;
		}
		JsonObject brand = mBrands.get(p.get("brandId"));
		if (brand == null) return fail(-4, "没有该酒款");
		int buyNumber = num(p.get("buyNumber"));
		if (buyNumber <= 0) return fail(-2, "购买数量不正确");
		int unitPrice = num(str(brand, "retailPrice"));
		order.addProperty("brandId", p.get("brandId"));
		order.addProperty("brandName", str(brand, "brandName"));
		order.addProperty("unitPrice", String.valueOf(unitPrice));
		order.addProperty("buyNumber", String.valueOf(buyNumber));
		order.addProperty("payAmount", String.valueOf((int) Math.ceil(buyNumber * (double) unitPrice / 500)));
		order.addProperty("orderStatus", "0");
		order.addProperty("orderFrom", p.get("orderFrom"));
		order.addProperty("devId", p.get("devId"));
		order.addProperty("toUserPhone", p.get("toUserPhone"));
		user.records("order").add(order);
		return order;
	}

	private void sendCode(Map<String, String> codes, String phone) {
		String code = String.format("%04d", mRandom.nextInt(10000));
		codes.put(phone, code);
		mLastCodes.put(phone, code);
		System.out.println("[backend] SMS to " + phone + ": 您的验证码是 " + code);
	}

	private JsonObject register(Map<String, String> p) {
		String phone = p.get("userPhone");
		if (empty(phone)) return fail(-2, "请输入手机号");
		if (mUsers.containsKey(phone)) return fail(3, "该手机号已注册");
		if (empty(p.get("verifyCode")) || !p.get("verifyCode").equals(mRegisterCodes.get(phone))) return fail(2, "验证码错误");
		if (empty(p.get("userPassword"))) return fail(-2, "请输入密码");
		mRegisterCodes.remove(phone);
		User user = new User();
		user.password = p.get("userPassword");
		JsonObject level = mData.getAsJsonArray("levels").get(0).getAsJsonObject();
		user.info.addProperty("buyerUserId", phone);
		user.info.addProperty("userPhone", phone);
		user.info.addProperty("userName", p.get("userName"));
		user.info.addProperty("registerTime", empty(p.get("registerTime")) ? now() : p.get("registerTime"));
		user.info.addProperty("registerModel", p.get("registerModel"));
		user.info.addProperty("levelId", str(level, "levelId"));
		user.info.addProperty("levelName", str(level, "levelName"));
		user.info.addProperty("balance", "0");
		user.info.addProperty("userCredits", "0");
		user.info.addProperty("lastLoginTime", "");
		user.info.addProperty("lastLoginAddr", "");
		mUsers.put(phone, user);
		// every new account receives the red packets the data file lists
		for (JsonElement e : mData.getAsJsonArray("redPacks")) {
			JsonObject packet = e.getAsJsonObject().deepCopy();
			JsonObject brand = mBrands.get(str(packet, "brandId"));
			packet.addProperty("packetSerialNum", "RP" + serial());
			packet.addProperty("buyerUserId", phone);
			packet.addProperty("getTime", now());
			packet.addProperty("isOpened", "0");
			packet.addProperty("brandName", str(brand, "brandName"));
			packet.addProperty("sharedURL", mBase + "activity?activityId=" + str(packet, "activityId"));
			user.records("packet").add(packet);
			mPackets.put(str(packet, "packetSerialNum"), packet);
		}
		System.out.println("[backend] registered " + phone);
		return ok().add("data", phone).build();
	}

	private JsonObject checkVersion(Map<String, String> p) {
		JsonObject newest = null;
		for (JsonElement e : mData.getAsJsonArray("versions")) {
			JsonObject version = e.getAsJsonObject();
			if (str(version, "softType").equals(p.get("softType"))
					&& (newest == null || num(str(version, "versionId")) > num(str(newest, "versionId")))) {
				newest = version;
			}
		}
		if (newest == null) return fail(-4, "没有该软件的版本");
		Reply reply = ok().add("version", str(newest, "versionId"));
		if (num(str(newest, "versionId")) > num(p.get("versionId"))) {
			reply.add("data", mBase + "download/" + str(newest, "fileName")).add("uploadNote", str(newest, "uploadNote"));
		}
		return reply.build();
	}

	private JsonObject brands(Map<String, String> p) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject brand : mBrands.values()) {
			if (str(brand, "brandName").contains(p.containsKey("brandName") ? p.get("brandName") : "")) {
				rows.add(brand);
			}
		}
		final Map<String, Integer> comments = new HashMap<String, Integer>();
		for (JsonObject comment : mComments) {
			String brandId = str(comment, "brandId");
			comments.put(brandId, comments.containsKey(brandId) ? comments.get(brandId) + 1 : 1);
		}
		final String type = p.containsKey("type") ? p.get("type") : "";
		if (!type.isEmpty()) {
			Collections.sort(rows, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					if ("1".equals(type)) return num(str(b, "sales")) - num(str(a, "sales"));
					if ("2".equals(type)) return count(b) - count(a);
					if ("3".equals(type)) return num(str(b, "retailPrice")) - num(str(a, "retailPrice"));
					return num(str(a, "retailPrice")) - num(str(b, "retailPrice"));
				}

				private int count(JsonObject brand) {
					Integer n = comments.get(str(brand, "brandId"));
					return n == null ? 0 : n;
				}
			});
		}
		return page(rows, p);
	}

	private JsonObject stores(Map<String, String> p) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		final double lng = dbl(p.get("storeLongitude"));
		final double lat = dbl(p.get("storeLatitude"));
		for (JsonObject store : mStores.values()) {
			double storeLng = dbl(str(store, "storeLongitude"));
			double storeLat = dbl(str(store, "storeLatitude"));
			boolean keep = str(store, "storeName").contains(empty(p.get("storeName")) ? "" : p.get("storeName"))
					&& str(store, "storeName").contains(empty(p.get("storeKeyword")) ? "" : p.get("storeKeyword"));
			if (p.containsKey("bigLongitude")) {
				keep &= storeLng >= dbl(p.get("smallLongitude")) && storeLng <= dbl(p.get("bigLongitude"))
						&& storeLat >= dbl(p.get("samllLatitude")) && storeLat <= dbl(p.get("bigLatitude"));
			}
			if (!empty(p.get("brandId")) || !empty(p.get("brandName"))) {
				boolean carries = false;
				for (JsonElement e : store.getAsJsonArray("attachData")) {
					carries |= (empty(p.get("brandId")) || p.get("brandId").equals(str(e.getAsJsonObject(), "brandId")))
							&& str(e.getAsJsonObject(), "brandName").contains(empty(p.get("brandName")) ? "" : p.get("brandName"));
				}
				keep &= carries;
			}
			if (keep) rows.add(store);
		}
		if (p.containsKey("bigLongitude")) {
			return ok().add("data", array(rows)).build();
		}
		Collections.sort(rows, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Double.compare(distance(lng, lat, a), distance(lng, lat, b));
			}
		});
		return page(rows, p);
	}

	/** Metres between a point and a store, on a sphere. */
	private static double distance(double lng, double lat, JsonObject store) {
		double lat1 = Math.toRadians(lat);
		double lat2 = Math.toRadians(dbl(str(store, "storeLatitude")));
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(dbl(str(store, "storeLongitude")) - lng);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	private JsonObject storeSales(Map<String, String> p, String valueField, String totalField, String groupField, String groupValueField) {
		Map<String, Integer> groups = new TreeMap<String, Integer>();
		int total = 0;
		for (JsonElement e : mData.getAsJsonArray("storeSales")) {
			JsonObject sale = e.getAsJsonObject();
			if (str(sale, "storeId").equals(p.get("storeId")) && inRange(str(sale, "time"), p.get("beginTime"), p.get("endTime"))) {
				String group = "profitDate".equals(groupField) ? str(sale, "time").substring(0, 10)
						: str(mBrands.get(str(sale, "brandId")), "brandName");
				int value = num(str(sale, valueField));
				groups.put(group, (groups.containsKey(group) ? groups.get(group) : 0) + value);
				total += value;
			}
		}
		JsonArray data = new JsonArray();
		for (Map.Entry<String, Integer> group : groups.entrySet()) {
			JsonObject row = new JsonObject();
			row.addProperty(groupField, group.getKey());
			row.addProperty(groupValueField, String.valueOf(group.getValue()));
			data.add(row);
		}
		return ok().add(totalField, String.valueOf(total)).add("data", data).build();
	}

	private JsonObject openPacket(User user, Map<String, String> p) {
		JsonObject packet = mPackets.get(p.get("packetSerialNum"));
		if (packet == null || !str(packet, "buyerUserId").equals(p.get("openId"))) return fail(-2, "红包不存在");
		if (!"0".equals(str(packet, "isOpened"))) return fail(2, "这个红包已经拆过了");
		packet.addProperty("isOpened", "1");
		JsonObject brand = mBrands.get(str(packet, "brandId"));
		String now = now();
		String expTime = time(System.currentTimeMillis() + num(str(packet, "ticketDays")) * 24L * 3600 * 1000);
		JsonObject ticket = copy(brand, "brandId", "brandName", "smallPicPath", "logoPath", "factory");
		ticket.addProperty("ticketId", "T" + serial());
		ticket.addProperty("packetSerialNum", str(packet, "packetSerialNum"));
		ticket.addProperty("getTime", now);
		ticket.addProperty("volume", str(packet, "volumeTicket"));
		ticket.addProperty("useVolume", "0");
		ticket.addProperty("effTime", now);
		ticket.addProperty("expTime", expTime);
		ticket.addProperty("isExp", "0");
		ticket.addProperty("storeId", "");
		ticket.addProperty("storeName", "");
		user.records("ticket").add(ticket);
		JsonObject dismantle = copy(ticket, "ticketId", "brandId", "brandName", "volume", "effTime", "expTime", "useVolume", "packetSerialNum");
		dismantle.addProperty("serialNum", "D" + serial());
		dismantle.addProperty("activityId", str(packet, "activityId"));
		dismantle.addProperty("userId", p.get("openId"));
		dismantle.addProperty("openId", p.get("openId"));
		dismantle.addProperty("dismantleTime", now);
		user.records("dismantle").add(dismantle);
		cellarEntry(user, brand);
		JsonObject data = copy(packet, "brandId", "brandName", "volumeTicket", "shareLogoURL");
		data.addProperty("getTime", now);
		data.addProperty("shareURL", str(packet, "sharedURL"));
		return ok().add("data", data).build();
	}

	private JsonObject appendDrink(User user, Map<String, String> p) {
		JsonObject card = mWineCards.get(p.get("cardNo"));
		JsonObject failure = checkCard(card, p.get("cardPwd"));
		if (failure != null) return failure;
		card.addProperty("usedBy", str(user.info, "buyerUserId"));
		JsonObject brand = mBrands.get(str(card, "brandId"));
		int volume = num(str(card, "volume"));
		brand.addProperty("sales", num(str(brand, "sales")) + volume);
		JsonObject entry = cellarEntry(user, brand);
		int surplus = num(str(entry, "surplusDrink")) + volume;
		entry.addProperty("surplusDrink", String.valueOf(surplus));
		String time = empty(p.get("appendTime")) ? now() : p.get("appendTime");
		JsonObject append = copy(brand, "brandId", "brandName");
		append.addProperty("appendNumber", String.valueOf(volume));
		append.addProperty("appendFrom", p.get("appendFrom"));
		append.addProperty("appendTime", time);
		append.addProperty("appendStatus", "成功");
		user.records("append").add(append);
		JsonObject spend = spend(user, brand, "酒卡充酒", time, volume, surplus, "酒卡 " + p.get("cardNo"), p.get("cardNo"));
		spend.addProperty("buyType", "3");
		user.records("buy").add(spend);
		return ok().add("buyerUserId", str(user.info, "buyerUserId")).add("brandName", str(brand, "brandName"))
				.add("appendNumber", String.valueOf(volume)).build();
	}

	private JsonObject createGetoutNo(User user, Map<String, String> p) {
		JsonObject store = mStores.get(p.get("storeId"));
		if (store == null) return fail(-2, "请选择取酒商家");
		JsonObject entry = user.cellar.get(p.get("brandId"));
		int amount = num(p.get("maxAmount"));
		// a new code replaces the brand's unused one, whose wine goes back to the cellar first
		int surplus = entry == null ? 0 : num(str(entry, "surplusDrink"))
				+ ("0".equals(str(entry, "isCodeUsed")) ? num(str(entry, "codeAmount")) : 0);
		if (amount <= 0 || amount > surplus) return fail(-2, "酒量不足");
		String code;
		do {
			code = String.format("%06d", mRandom.nextInt(1000000));
		} while (codeInUse(code));
		surplus -= amount;
		entry.addProperty("surplusDrink", String.valueOf(surplus));
		entry.addProperty("codeId", "G" + serial());
		entry.addProperty("codeNo", code);
		entry.addProperty("codeEffTime", p.get("codeEffTime"));
		entry.addProperty("codeExpTime", p.get("codeExpTime"));
		entry.addProperty("codeAmount", String.valueOf(amount));
		entry.addProperty("storeId", str(store, "storeId"));
		entry.addProperty("storeName", str(store, "storeName"));
		entry.addProperty("isCodeUsed", "0");
		String time = empty(p.get("createTime")) ? now() : p.get("createTime");
		JsonObject obtain = copy(entry, "brandId", "brandName", "storeId", "storeName");
		obtain.addProperty("buyerUserId", str(user.info, "buyerUserId"));
		obtain.addProperty("getOutNumber", String.valueOf(amount));
		obtain.addProperty("getOutTime", time);
		obtain.addProperty("getOutType", "取酒码");
		obtain.addProperty("getOutCode", code);
		obtain.addProperty("getOutStatus", "0");
		user.records("obtain").add(obtain);
		spend(user, entry, "取酒码", time, amount, surplus, "取酒码 " + code, code);
		return ok().add("data", code).build();
	}

	private boolean codeInUse(String code) {
		for (User user : mUsers.values()) {
			for (JsonObject entry : user.cellar.values()) {
				if (code.equals(str(entry, "codeNo"))) return true;
			}
		}
		return false;
	}

	private JsonObject swapDrink(User user, Map<String, String> p) {
		JsonObject from = mBrands.get(p.get("displaceBrand"));
		JsonObject to = mBrands.get(p.get("newBrand"));
		if (from == null || to == null || from == to) return fail(-2, "请选择要兑换的酒");
		JsonObject fromEntry = user.cellar.get(p.get("displaceBrand"));
		int number = num(p.get("displaceNum"));
		int fromSurplus = fromEntry == null ? 0 : num(str(fromEntry, "surplusDrink"));
		if (number <= 0 || number > fromSurplus) return fail(-2, "酒量不足");
		int newNumber = (int) (number * (double) num(str(from, "retailPrice")) / num(str(to, "retailPrice")));
		JsonObject toEntry = cellarEntry(user, to);
		fromSurplus -= number;
		int toSurplus = num(str(toEntry, "surplusDrink")) + newNumber;
		fromEntry.addProperty("surplusDrink", String.valueOf(fromSurplus));
		toEntry.addProperty("surplusDrink", String.valueOf(toSurplus));
		String time = empty(p.get("swapTime")) ? now() : p.get("swapTime");
		JsonObject swap = new JsonObject();
		swap.addProperty("displaceBrand", str(from, "brandId"));
		swap.addProperty("displaceBrandName", str(from, "brandName"));
		swap.addProperty("displaceNum", String.valueOf(number));
		swap.addProperty("newBrand", str(to, "brandId"));
		swap.addProperty("newBrandName", str(to, "brandName"));
		swap.addProperty("newNum", String.valueOf(newNumber));
		swap.addProperty("swapTime", time);
		swap.addProperty("rsValue", String.valueOf(fromSurplus));
		swap.addProperty("swapAddr", p.get("swapAddr"));
		user.records("swap").add(swap);
		spend(user, fromEntry, "换出", time, number, fromSurplus, "换成" + str(to, "brandName"), "");
		spend(user, toEntry, "换入", time, newNumber, toSurplus, "由" + str(from, "brandName") + "换入", "");
		return ok().build();
	}

	private static JsonObject checkCard(JsonObject card, String md5Password) {
		if (card == null || !HashEncrypt.encode(HashEncrypt.CryptType.MD5, str(card, "cardPwd")).equals(md5Password)) {
			return fail(-4, "卡号或密码错误");
		}
		return card.has("usedBy") ? fail(-2, "该卡已经使用过") : null;
	}

	/** Adds a spend record (querySpendByAll) for a brand of the user's cellar and returns it. */
	private static JsonObject spend(User user, JsonObject brand, String spendType, String time, int value, int surplus,
			String typeValue, String linkId) {
		JsonObject spend = copy(brand, "brandId", "brandName");
		spend.addProperty("spendType", spendType);
		spend.addProperty("dateTime", time);
		spend.addProperty("optValue", String.valueOf(value));
		spend.addProperty("rsValue", String.valueOf(surplus));
		spend.addProperty("typeValue", typeValue);
		spend.addProperty("linkId", linkId);
		user.records("spend").add(spend);
		return spend;
	}

	private JsonObject cellarEntry(User user, JsonObject brand) {
		String brandId = str(brand, "brandId");
		JsonObject entry = user.cellar.get(brandId);
		if (entry == null) {
			entry = copy(brand, "brandId", "brandName", "factory", "degree", "tasteModel", "retailPrice", "remark",
					"logoPath", "smallPicPath", "bigPicPath");
			entry.addProperty("surplusDrink", "0");
			user.cellar.put(brandId, entry);
		}
		return entry;
	}

	/** The cellar entry with ticketSurplus: what is left of the brand's unexpired tickets. */
	private JsonObject withTickets(User user, JsonObject entry) {
		int left = 0;
		for (JsonObject ticket : user.records("ticket")) {
			if (str(ticket, "brandId").equals(str(entry, "brandId")) && str(ticket, "expTime").compareTo(now()) >= 0) {
				left += num(str(ticket, "volume")) - num(str(ticket, "useVolume"));
			}
		}
		entry.addProperty("ticketSurplus", String.valueOf(left));
		return entry;
	}

	/** One account's records of a kind, filtered, newest first, one page. */
	private JsonObject list(User user, String kind, Map<String, String> p, String timeField, String... filters) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : filter(user.records(kind), p, filters)) {
			String from = !empty(p.get("beginTime")) ? p.get("beginTime") : p.get("getTime");
			if (timeField == null || inRange(str(row, timeField), from, p.get("endTime"))) {
				rows.add(row);
			}
		}
		Collections.reverse(rows);
		return page(rows, p);
	}

	/**
	 * Rows whose fields equal the request's non-empty fields. A filter is "param" or
	 * "param:field" or "param:field|field" (either field matches).
	 */
	private static List<JsonObject> filter(Iterable<? extends JsonElement> rows, Map<String, String> p, String... filters) {
		List<JsonObject> kept = new ArrayList<JsonObject>();
		for (JsonElement e : rows) {
			boolean keep = true;
			for (String filter : filters) {
				String[] parts = filter.split(":");
				String value = p.get(parts[0]);
				if (!empty(value)) {
					boolean any = false;
					for (String field : (parts.length > 1 ? parts[1] : parts[0]).split("\\|")) {
						any |= value.equals(str(e.getAsJsonObject(), field));
					}
					keep &= any;
				}
			}
			if (keep) kept.add(e.getAsJsonObject());
		}
		return kept;
	}

	private static JsonObject page(List<JsonObject> rows, Map<String, String> p) {
		int pageNo = Math.max(1, num(p.get("pageNo")));
		int pageSize = num(p.get("pageSize")) > 0 ? num(p.get("pageSize")) : rows.size();
		int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
		return ok().add("pageNo", pageNo).add("pageSize", pageSize).add("recordCount", rows.size())
				.add("data", array(rows.subList(from, Math.min(rows.size(), from + pageSize)))).build();
	}

	private static boolean inRange(String time, String begin, String end) {
		return (empty(begin) || time.compareTo(begin) >= 0) && (empty(end) || time.compareTo(end) <= 0);
	}

	private static Comparator<JsonObject> byField(final String field, final boolean descending) {
		return new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				int order = str(a, field).compareTo(str(b, field));
				return descending ? -order : order;
			}
		};
	}

	private static JsonArray array(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		for (JsonObject row : rows) {
			array.add(row);
		}
		return array;
	}

	private static JsonObject copy(JsonObject from, String... fields) {
		JsonObject to = new JsonObject();
		for (String field : fields) {
			if (from.has(field)) to.add(field, from.get(field));
		}
		return to;
	}

	private static JsonObject copy(Map<String, String> from, String... fields) {
		JsonObject to = new JsonObject();
		for (String field : fields) {
			to.addProperty(field, from.get(field));
		}
		return to;
	}

	private synchronized int serial() {
		return ++mSerial;
	}

	static String str(JsonObject o, String field) {
		return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
	}

	static int num(String s) {
		try {
			return (int) Double.parseDouble(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static double dbl(String s) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	static String now() {
		return time(System.currentTimeMillis());
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	private static JsonObject noUser() {
		return fail(2, "用户不存在");
	}

	static JsonObject fail(int code, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("message", message);
		return o;
	}

	private static Reply ok() {
		return new Reply();
	}

	/** A code-1 reply under construction. */
	private static class Reply {
		private final JsonObject mReply = fail(1, "");

		Reply add(String field, String value) {
			mReply.addProperty(field, value);
			return this;
		}

		Reply add(String field, Number value) {
			mReply.addProperty(field, value);
			return this;
		}

		Reply add(String field, JsonElement value) {
			mReply.add(field, value);
			return this;
		}

		Reply addAll(JsonObject fields) {
			for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
				mReply.add(e.getKey(), e.getValue());
			}
			return this;
		}

		JsonObject build() {
			return mReply;
		}
	}
}
