package org.cocos2dx.lib;

public final class R {

	public static final class layout {

		public static final int textfield = 2130903043;
	}
	

	public static final class drawable {

		public static final int icon = 2130837505;
	}
	
	public static final class id {

		public static final int button = 2131034124;

		public static final int textfield = 2131034123;

	}
}
