/*
 * Hosts the cocos2d-x game and connects it to GameSDK for login, payment, role data and exit.
 * onCreate registers the script-facing command names with ExternalInterface and builds a Handler
 * on the thread running onCreate. onLogin, onUpgrade and the back key post messages to that
 * Handler, which then runs initSDK, Upgrade or exitApp. onPay instead runs on the GL thread: it
 * parses a JSON order and starts a GameSDK payment, and reports success back through
 * ExternalInterface. The static instance and ISLOGIN are shared state, and ISLOGIN decides whether
 * the back key uses the SDK exit or a local confirm dialog.
 */
package com.quanerex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;

import com.commoned.GamePayCommand;
import com.commoned.InitSDKCommand;
import com.commoned.LoginCommand;
import com.commoned.ReLoginGameCommand;
import com.example.ztysdk_res.R;
import com.game.ExternalInterface;
import com.game.MooHelper;
import com.game.PluginJSHelper;

import mobi.zty.sdk.game.ExitCallback;
import mobi.zty.sdk.game.GameSDK;
import mobi.zty.sdk.game.GameSDKLoginListener;
import mobi.zty.sdk.game.GameSDKPaymentListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.plugin.PluginWrapper;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GameActivity extends Cocos2dxActivity {
	
	 /**
	  * onResume creates and acquires a new wake lock each time, and onPause releases it; the field
	  * is null until the first resume.
	  */
	 PowerManager.WakeLock mWakeLock;
	   PowerManager pManager ;
	
		static{System.loadLibrary("game");}
		
		/**
		 * Set at the start of onCreate, so it is null before the first onCreate; the GameSDK calls
		 * below pass it as the activity.
		 */
		public static GameActivity instance = null;
		
		public static String mGameId = "YOUR_GAME_ID";
		
		//是否已经登录
		public static boolean ISLOGIN = false;
		
		/**
		 * Built at the end of onCreate, so onLogin, onUpgrade and onKeyDown must not run before
		 * onCreate has finished.
		 */
		private Handler _handle;
		
		 
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// Assigned first, so instance is already non-null when it is passed to
			// PluginWrapper.init below.
			instance = this;
			super.onCreate(savedInstanceState);
			PluginWrapper.init(instance);
			MooHelper.setContent(this.getContext(), getFrameLayout());
			addEventLisitioner();
			//绑定PluginJSHelper
			runOnGLThread(new Runnable() {
				@Override
				public void run() {
					PluginJSHelper.bingdingPluginJSHelper();
				}
			});


			_handle = new Handler(){
				@Override
				public void handleMessage(Message msg){
					// The what code selects the action, and codes not listed here are ignored.
					switch(msg.what){
						case GAME_HANDLE_LOGIN:
							initSDK();
							break;
						case GAME_HANDLE_EXIT:
							exitApp();
							break;
						case GAME_HANDLE_UPGRADE:
							Upgrade(msg);
							break;
						
					}
					
				}
			};
		}
		
		/**
		 * These are the Handler message codes; onKeyDown reuses GAME_HANDLE_EXIT.
		 */
		public static final int GAME_HANDLE_LOGIN = 0x00000000;
		public static final int GAME_HANDLE_EXIT = 0x00000001;
		public static final int GAME_HANDLE_UPGRADE = 0x00000002;
		
		//登录
		public void onLogin(){
			// Posting to _handle makes initSDK run on the Handler's thread, whatever thread calls
			// onLogin.
			Message msg = new Message();
			msg.what = GAME_HANDLE_LOGIN;
			msg.obj = null;
			_handle.sendMessage(msg);
		}
		
		public void onUpgrade(String upMsg){
			Message msg = new Message();
			msg.what = GAME_HANDLE_UPGRADE;
			// The raw JSON role string travels in obj, and Upgrade casts it back to String.
			msg.obj = upMsg;
			_handle.sendMessage(msg);
		}
		
		//支付
		public void onPay(final String value){
			// Parsing and the startPay call run on the GL thread, not on the caller's thread.
			runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Log.i("pay", "---enter pay");
					// Every key read below must be present, because getString throws JSONException
					// on a missing key; the exception is caught and printed, and no payment
					// starts.
					try {
						JSONObject obj = new JSONObject(new JSONTokener(value));
						String productId = obj.getString("product_Id"); //道具ID
						String productName = obj.getString("product_Name");//道具名称
						String productAmt = obj.getString("product_Price");//道具价格
						String productCount = obj.getString("product_Count");//道具数量
						String userID = obj.getString("role_Id");//角色ID
						String userName = obj.getString("role_Name");//角色名称
						String userLv = obj.getString("role_Grade");//角色等级 
						String balance = obj.getString("role_Balance");//代币余额
						String serverID = obj.getString("server_Id");//游戏服务器ID
						String ext = obj.getString("ext");
						String sID = obj.getString("sId");
						
						// productAmt must hold a whole number, so "6" gives 6, while a value such
						// as "6.00" makes parseInt throw NumberFormatException.
						int _price = Integer.parseInt(productAmt);

						GameSDK.startPay(GameActivity.instance, serverID, serverID, userName, ext, null, _price, 10,
								"元宝", new GameSDKPaymentListener() {

									@Override
									public void onPayFinished(int paymentResult) {
										
										// Success reaches the script side as toJs_paySuccess with
										// no argument; a cancel only shows a toast.
										GameSDK.getInstance().makeToast("支付成功");
										ExternalInterface.call("toJs_paySuccess", null);
									}

									@Override
									public void onPayCancelled() {
										GameSDK.getInstance().makeToast("支付取消");
									}

								});
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		//初始化SDK
		private void initSDK(){
			// A successful login reaches scripts as two calls: toJs_isLogin with true, then
			// toJs_loginSuccess with an object holding sign, name and uId.
			GameSDK.initSDK(GameActivity.instance, new GameSDKLoginListener(){

				@Override
				public void onLoginSucess(String username, int userid, String sign) {
					JSONObject obj = new JSONObject();
					try {
						obj.put("sign", sign);
						obj.put("name", username);
						obj.put("uId", userid);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ExternalInterface.call("toJs_isLogin",true);
					ExternalInterface.call("toJs_loginSuccess", obj);
					
				}

				@Override
				public void onLoginCancelled() {
					
				}
				
			});
			// The flag is set as soon as initSDK returns, not inside onLoginSucess, so from then
			// on the back key takes the SDK exit path.
			GameActivity.ISLOGIN = true;
		}
		
			// Communication Line
			public void addEventLisitioner() {
				// Binds each script-facing name to its command object.
				ExternalInterface.addCallBack("toJava_login", new LoginCommand());
				ExternalInterface.addCallBack("toJava_initSDK", new InitSDKCommand());
				ExternalInterface.addCallBack("toJava_reLoginGame", new ReLoginGameCommand());
				ExternalInterface.addCallBack("toJava_payForGame", new GamePayCommand());
			}
			
			private void exitApp(){
				// When onExit is called, it finishes the activity and then ends the process with
				// System.exit(0).
				ExitCallback exitcallback = new ExitCallback() {
		            @Override
		            public void onExit(Object para) {
		                GameActivity.this.finish();
		                System.exit(0);
		            }
		 
		        };
		        // In this method, the app ends only if GameSDK invokes onExit on the callback.
		        GameSDK.getInstance().afdf(GameActivity.instance,exitcallback,1);
			}
			
			//解析角色信息并传给SDK
			private void Upgrade(Message msg){
				try {
					// Expects the JSON from onUpgrade with keys roleId, roleName, roleLevel,
					// zoneId, zoneName, dataType and ext; a missing key throws JSONException,
					// which skips the SDK call.
					JSONObject _obj = new JSONObject(new JSONTokener((String) msg.obj));
					String roleId = _obj.getString("roleId");
					String roleName = _obj.getString("roleName");
					String roleLevel = _obj.getString("roleLevel");
					String zoneId = _obj.getString("zoneId");
					String zoneName = _obj.getString("zoneName");
					String dataType = _obj.getString("dataType");
					String ext = _obj.getString("ext");
					// roleLevel must parse as an int, so "12" gives 12.
					int level = Integer.parseInt(roleLevel);
					GameSDK.getInstance().afdf2(zoneId, zoneName, roleName, level);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		    @Override  
		    public boolean onKeyDown(int keyCode, KeyEvent event) {  
		        // The back key is always consumed. After login it posts GAME_HANDLE_EXIT for the
		        // SDK exit; before login it shows a confirm dialog whose positive button finishes
		        // the activity and exits the process.
		        boolean bRet = true;
		        if (keyCode == KeyEvent.KEYCODE_BACK) {
		        	if(GameActivity.ISLOGIN){
		        		Message msg = new Message();
		        		msg.what = GAME_HANDLE_EXIT;
		        		msg.obj = null;
		        		_handle.sendMessage(msg);
		        		return bRet;
		        	}
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					String appName = getResources().getString(R.string.app_name);
					builder.setMessage("您确定要退出《" + appName+"》吗?");
					builder.setTitle("退出游戏");

					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									GameActivity.this.finish();
									System.exit(0);
								}
							});

					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});

					builder.create().show();
					return bRet;
		        }
             
            // All other keys keep the default handling.
            bRet = super.onKeyDown(keyCode, event);  
             
             return bRet;  
        }  

		@Override
		protected void onPause() {
			super.onPause();
			// The wake lock is null if onResume has not run yet.
			if (mWakeLock != null) {
				   Log.i("js", "-----mWakeLock");
	               mWakeLock.release();
	           }
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			// A fresh wake lock is created and acquired on every resume, replacing the reference
			// that onPause released.
			pManager = ((PowerManager) getSystemService(Context.POWER_SERVICE));
	        mWakeLock = pManager.newWakeLock(
	               PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "");
	        mWakeLock.acquire();			
		}


}
