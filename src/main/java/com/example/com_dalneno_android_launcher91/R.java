package com.example.com_dalneno_android_launcher91;

public final class R {
	
}
