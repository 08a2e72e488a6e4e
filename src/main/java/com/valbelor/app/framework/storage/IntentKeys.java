/*
 * Holds shared constants: extra keys and request codes for Intents, broadcast action strings, and
 * preference key names. Nested interfaces inside an interface are implicitly public and static,
 * and their fields are implicitly public static final, so each value is a compile-time constant,
 * referenced as IntentKeys.ExtraKeys.WebKeys.urlKey and so on. Sender and receiver have to use the
 * same constant for a value to be found.
 */
package com.valbelor.app.framework.storage;

/**
 * 
 * Intent对应的key键名定义
 * 
 */
public interface IntentKeys {

	/**
	 * Keys for Intent extras, grouped by feature; some groups also hold plain int values.
	 */
	interface ExtraKeys {
		/**
		 * Intent 页面传值用的KEY定义
		 */
		interface WebKeys {
			String urlKey = "url";// 地址键
			String prefixKey = "prefix";
			String titleKey = "title";
		}
		// 主要值定义
				interface ValueKeys {
					/**
					 * Plain type values passed as extras, not keys.
					 */
					int typeOne = 1;
					int typeTwo = 2;
					int typeThree = 3;
					int typeFour = 4;
				}
		// 商品信息
		interface ProductKeys {
			String idKey = "id";
			String productDetailKey = "productDetail";
		}

		// Mainactivity选中tab
		interface TabKeys {
			/**
			 * The same string as AccountKeys.accountTabIndexKey, so both constants address the
			 * same entry wherever both are used in one store.
			 */
			String selectTabIndexKey = "key_select_tab_index_int";
			/**
			 * Request codes for startActivityForResult; results are told apart by these numbers,
			 * so they need to stay distinct within one activity.
			 */
			int requestCodeTab = 21;
			int requestCodeLocation = 11;
			String selectLocationKey = "Select_Location";
		}

		interface AppointmentKeys {
			String orderIdKey = "OrderId";
			String productPayEntityKey = "ProductPayEntity";
			String appointmentInfoKey = "appointmentInfo";
			String appointmentNumberKey = "appointmentNumber";
			String timecardNameKey = "timecardname";
			String appointmentTypeKey = "AppointmentType";
			/**
			 * A value for the appointment type extra, not a key.
			 */
			int appointmentDefault = 1;
			// 预约
			String storeNameKey = "store_name";// 门店名称
			String storeLocationKey = "store_location";// 门店地址
			String storePhoneKey = "store_phone";
			String storeLatKey = "store_lat";// 纬度
			String storeLonKey = "store_lon";// 经度
			// 预约
			String timeKey = "time";
		}

		interface DiaryKeys {
			// 日记
			String diaryIdKey = "diaryId";

			String bookIdKey = "bookId";
			String diaryUserIdKey = "diaryuserid";
			String unreceivedMoneyKey = "unreceivedmoney";
		}

		interface FormatKeys {
			String formatIdKey = "formatId";// 规格id
		}

		interface MealKeys {
			String mealIdKey = "mealId";// 套餐id
		}

		// 订单
		interface OrderKeys {
			/**
			 * The only extra key here written as a package-style string.
			 */
			String orderSelectTabKey = "com.valbelor.app.order.select.tab";
		}

		interface PublishKeys {
			/**
			 * The key, followed by the int values it may carry.
			 */
			String publishTypeKey = "key_publish_type";
			int publishTypeZero = 0;
			int publishTypeOne = 1;
			int publishTypeTwo = 2;
		}

		// 视频
		interface VideoKeys {
			String videoPathKey = "videoPath";// 视频路径
		}
	}

	/**
	 * Action strings for Intents and broadcasts; a receiver matches only when its filter uses the
	 * exact same string.
	 */
	interface ActionKeys {

		/**
		 * Intent Action 键值定义
		 */

		String loginSuccess = "com.valbelor.app.loginsuccess";
		String logoutSuccess = "com.valbelor.app.logoutsuccess";
		// 刷新日记页
		String refreshDiary = "com.valbelor.app.refresh.diary";
		// 发布日记
		String publishDiary = "com.valbelor.app.publish.diary";
		String orderPayCompleted = "com.valbelor.app.BaseOrderPayActivity";
		// 刷新余额
		String refreshAccount = "com.valbelor.app.refresh.account";
		// 刷新用户数据
		String refreshUser = "com.valbelor.app.refresh.user";
		// 用户登出
		String userLogout = "com.valbelor.app.user.logout";
		// 提示升级广播
		String upgrade = "com.valbelor.app.upgrade";
		// 刷新订单信息
		String refreshLifebeautyCancelOrder = "com.valbelor.app.refresh.lifebeauty.cancel.order";
		String refreshLifebeautyOrderRefund = "com.valbelor.app.refresh.lifebeauty.order.refund";
		String refreshMedicalbeautyCancelOrder = "com.valbelor.app.refresh.medicalbeauty.cancel.order";
		String refreshMedicalbeautyOrderRefund = "com.valbelor.app.refresh.medicalbeauty.order.refund";
		String refreshShoppingcenterOrder = "com.valbelor.app.refresh.shoppingcenter.order";
		String refreshAppointmentCount = "com.valbelor.app.refresh.appointment.count";
		String refreshAppointmentGotoServicedTab = "com.valbelor.app.refresh.appointment.gotoservicedtab";
		String refreshTimeCardFragment = "com.valbelor.app.refresh.time_card_fragment";
		String locationConfirmSuccess = "com.valbelor.app.location.confirm.success";

		// 测试案例
		String timecardTest = "com.valbelor.app.timecard.test";

		String refreshMedical = "com.valbelor.app.refresh.medical";
		// 选中商城
		String maintabSelectShoptab = "com.valbelor.app.maintab.select.shoptab";

	}

	/**
	 * Key names used in account-related preferences.
	 */
	interface AccountGroupKeys {
		/**
		 * 账号对应Preference 附属Key 键名定义
		 */
		interface AccountKeys {

			String accountIdKey = "account_key_account_id";

			String accountSessionKey = "account_key_account_session";

			String accountCookieKey = "account_key_account_cookie";

			String accountTabIndexKey = "key_select_tab_index_int";

		}
	}

	/**
	 * Key names used in system preferences.
	 */
	interface SystemKeys {
		/**
		 * 系统对应Preference 附属Key 键名定义
		 */

		// key是否月静音模式
		String muteSetKey = "system_key_mute_set";

		// key升级版本号
		String verCodeKey = "system_key_ver_code";

		// key版本检测时间
		String verCheckTimeKey = "system_key_ver_check_time";

	}

}
