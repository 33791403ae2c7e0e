/*
 * Groups the gateway's coded values as nested enums and constant classes. Each enum constant
 * carries the code that is sent or compared, read through getContext() or string() for string
 * codes and value() for int codes. Plain inner classes hold the int or string constants for barrel
 * type, barrel volume and credit type.
 */
package com.rallemex.gateway;

public enum GatewayEnum {
	/**
	 * The lone semicolon gives the outer enum no constants, so it serves only as a namespace.
	 */
	;
	public static enum CallType {
		SYNC_CALL, // 同步接口调用
		ASYNC_CALL // 异步接口调用
	}

	public static enum SoftType {
		/**
		 * The codes skip "4"; HAND is "5".
		 */
		TERMINAL("1"), 			// PC软件
		MEDIA("2"), 			// 动画屏
		ANDROID_APP("3"), 		// Android软件
		HAND("5"), 				// 便携终端打标枪
		HELPER("6");			// 掌聚汇

		protected String context;

		public String getContext() {
			return context;
		}

		SoftType(String _type) {
			context = _type;
		}
	}

	public static enum RegisterModel {
		ANDROID("1"),   // 手机
		IPHONE("2"), 
		Client("3");
		
		private String context;

        public String getContext() {
            return context;
        }

        RegisterModel(String reg) {
            this.context = reg;
        }
	}

	public static enum LoginType {
		APP("1"), 
		WEB("2"), 
		Client("3");
		
		private String context;

        public String getContext() {
            return context;
        }

        LoginType(String reg) {
            this.context = reg;
        }
	}

	public static enum OrderFrom {
		/**
		 * Here TERMINAL is "4" while SoftType.TERMINAL is "1", so the same name carries a
		 * different code in each enum.
		 */
		WEB("1"), 
		ANDROID("2"), 
		IPHONE("3"),
		TERMINAL("4");//掌聚汇

		private String context;

		public String getContext() {
			return context;
		}

		OrderFrom(String reg) {
			this.context = reg;
		}
	}

	public static enum OrderStatus {
		IDLE("0"),
		ORDERING("1"), 
		FINISH("2"),
		FAILED("3");

		private String context;

		public String getContext() {
			return context;
		}

		OrderStatus(String reg) {
			this.context = reg;
		}
	}
	

	/**
	 * value() supplies BaseRequest's appid; CLINET and MEDIA both give 4, so a request's appid
	 * cannot tell them apart.
	 */
	public static enum AppID {
		PC(1),          //PC终端
		ANDROID(2),     //Android 给商家用
		IPHONE(3),      //I phone 
		CLINET(4),      //发酵机终端版
		MEDIA(4),       //媒体屏
		HAND(5);         //手持版Android

		private int value;

		public int value() {
			return this.value;
		}

		AppID(int app) {
			this.value = app;
		}
	}

	public static enum SwapFrom {
		/**
		 * These are the same sources numbered differently from AppendFrom, where ANDROID is 2
		 * rather than 1, so use the enum the target field expects.
		 */
		ANDROID(1), 
		WEB(2), 
		CLIENT(3),
		IPHONE(4);

		private int value;

		public int value() {
			return this.value;
		}

		SwapFrom(int from) {
			this.value = from;
		}
	}
	
	public static enum AppendFrom {
		PC(1), 
		ANDROID(2), 
		IPHONE(3),
		CLIENT(4);

		private int value;

		public int value() {
			return this.value;
		}

		AppendFrom(int from) {
			this.value = from;
		}
	}
	
	public static enum RunStatus {
		/**
		 * The codes are 0, 1 and 5, not consecutive, so map by value(), not ordinal().
		 */
		OUTLINE(0),//未开机
		NORMAL(1), 
		ERROE(5);

		private int value;

		public int value() {
			return this.value;
		}

		RunStatus(int status) {
			this.value = status;
		}
	}
	
	public static enum OrderType {
        IN(0), 
        OUT(1);
        
		private int value;

		public int value() {
			return this.value;
		}

		OrderType(int s) {
			this.value = s;
		}
    }
	
	public static enum RFIDType {
        BARREL(1), 
        TEMP(2), 
        PT(3);
        
        private int value;
        
        public int value() {
            return this.value;
        }
        
        RFIDType(int s) {
            this.value = s;
        }
    }
	
	//酒桶容积
	public class BarrelVolume {
        /**
         * As compile-time constants these are read as GatewayEnum.BarrelVolume.VOLUME_STEEL, with
         * no inner-class instance needed.
         */
        public static final int VOLUME_STEEL = 15000;  //不锈钢酒桶
        public static final int VOLUME_PLASTIC = 10000;  //塑料酒桶
    }
	
	//酒桶类型
	public class BarrelType {
        /**
         * STEEL and PLASTIC pair with VOLUME_STEEL and VOLUME_PLASTIC in BarrelVolume.
         */
        public static final int STEEL = 0;  //不锈钢酒桶
        public static final int PLASTIC = 1;  //塑料酒桶
    }
	
	public static enum WineSortType {
        DEFAULT(""), 
        SALES_UP("1"),   //销量从大到小
        MOODS_UP("2"),   //评论数从大到小
        PRICE_UP("3"),   //价格从大到小
        PRICE_DOWN("4");   //价格从小到大
        
        private String string;
        
        public String string() {
            return this.string;
        }
        
        WineSortType(String s) {
            this.string = s;
        }
    }
	
	public static enum ActiveType {
        /**
         * RED_PACK is "0" but declared second, so its ordinal() and its code differ.
         */
        HOME("1"),        //此商店首页出现
        RED_PACK("0");   //领取红包，此为默认
        
        private String string;
        
        public String string() {
            return this.string;
        }
        
        ActiveType(String s) {
            this.string = s;
        }
    }
	
	public static enum PswType {
	    //"0" 用户修改密码; "1" 商家修改密码，默认为0
		MEMBER("0"),        //用户修改密码
		COMPANY("1");   //商家修改密码
		
		private String string;
		
		public String string() {
			return this.string;
		}
		
		PswType(String s) {
			this.string = s;
		}
	}
	
	public static enum CodeUseState {
        UNUSE("0"),     //未使用
        USED("1");      //已使用
        
        private String string;
        
        public String string() {
            return this.string;
        }
        
        CodeUseState(String s) {
            this.string = s;
        }
    }
	
	public static enum BuyType {
        ALL(""),
        E_BANK("1"),
        BUY_HELP("2"),
        CARD_WINE("3"),
        /**
         * MessageResult.getBuyType names only 1 to 3, so CASH's "10" gets its unknown-type text.
         */
        CASH("10");
        
        private String string;
        
        public String string() {
            return this.string;
        }
        
        BuyType(String s) {
            this.string = s;
        }
    }
	
	public class CreditType {
        public static final String MEMBER = "0";    //会员余额
        public static final String INVESTOR = "1";  //投资额度
    }
}
