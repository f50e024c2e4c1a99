/*
 * Handles every broadcast this receiver gets, choosing a branch by comparing the intent action
 * with entries of the string table z. The branches cover these cases: a refresh that calls
 * ServiceInterface.c with 500; two notification-proxy actions that strip a data-string prefix and
 * send reports through helpers.k; a view intent for a file path taken from a serialized entity;
 * message content passed to helpers.h, after which the broadcast is aborted; a styled toast, or a
 * re-broadcast of the extras under a permission; and connectivity changes. The connectivity branch
 * sets the shared static flag b.b and starts or stops service work. A false result from
 * cn.jpush.android.e.a stops every branch before it starts.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.util.ac;
import cn.jpush.android.util.ao;

import java.io.File;

public class PushReceiver extends BroadcastReceiver {

	public static cn.jpush.android.data.c a = null;

	/**
	 * Built once when the class loads. Every action, extra key and log text below is an index into
	 * this array, so the indices must stay in step with the array's order.
	 */
	private static final String[] z;

	static {
		// each entry is XOR-decoded with a repeating five-value key when the class loads
		String[] encoded = new String[] {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int position = 0;
			while (position < chars.length) {
				int key;
				// The key cycles with the character position modulo 5, so position 7 uses the case
				// 2 key, 60.
				switch (position % 5) {
				case 0:
					key = 118;
					break;
				case 1:
					key = 7;
					break;
				case 2:
					key = 60;
					break;
				case 3:
					key = 113;
					break;
				default:
					key = 83;
					break;
				}
				chars[position] = (char) (chars[position] ^ key);
				position++;
			}
			// intern() returns the canonical instance, so decoded values share identity with equal
			// string constants.
			decoded[index] = new String(chars).intern();
		}
		z = decoded;
	}

	@Override
	public void onReceive(android.content.Context context, Intent intent) {
		// A null intent is logged and dropped before getAction could be called.
		if (intent == null) {
			ac.d(z[30], z[46]);
			return;
		}
		String action = null;
		try{
			action = intent.getAction();
			ac.b(z[30], z[29] + action);
		}catch(NullPointerException e){
			ac.d(z[30], z[31]);
			return;
		}
		// The application context is passed, not the receiver context; when the check is false, no
		// action is handled at all.
		boolean canJiguangRun = cn.jpush.android.e.a(context.getApplicationContext());
		if(!canJiguangRun)
			return;
		if (action.equals(z[1])){
			cn.jpush.android.util.p.c(context);
			ServiceInterface.c(context, 500);
		}else if (action.equals(z[34])) {
			String intentString = intent.getDataString();
			if (intentString == null) {
				ac.d(z[30], action + z[21]);
				return;
			} else {
				// The data string must be longer than eight characters after trimming and start
				// with z[14]; otherwise it is only logged.
				if (intentString.trim().length() <= 8
						|| !intentString.startsWith(z[14]))
					ac.d(z[30], z[51] + intentString);
				else {
					// Everything past index 8 is kept, so a 12-character data string yields a
					// 4-character id.
					String notificationProxyIntent = intentString
							.substring(8);
					// The lookup runs before the report and ServiceInterface.b calls, and its
					// result is only used after both have run.
					String latestClickedNoti = cn.jpush.android.data.b
							.a(context, notificationProxyIntent);
					cn.jpush.android.helpers.k.a(context,
							o.a(notificationProxyIntent));
					ServiceInterface.b(
							context.getApplicationContext(),
							notificationProxyIntent);
					try{
						if (!TextUtils.isEmpty(latestClickedNoti)) {
							String[] clickData = latestClickedNoti.split("");
							if (clickData.length > 0) {
								// Fields are positional: message id, then package name, then raw
								// intent URI. Missing trailing fields stay as empty strings.
								String messageId = clickData[0];
								cn.jpush.android.helpers.k.a(messageId, 1002, context);
								
								String package_name = "";
								if(clickData.length >= 2){
									package_name = clickData[1];
								}
								
								String raw_intent_uri = "";
								if(clickData.length >= 3 ){
									raw_intent_uri = clickData[2];
								}
								
								ac.e();
								
								// A package equal to z[44] counts as a hit without the util.b
								// check. A miss adds report code 1100 on top of the 1002 already
								// sent.
								boolean isHitRule = package_name.equals(z[44]) || cn.jpush.android.util.b.a(context, notificationProxyIntent, package_name);
								if(!isHitRule){
									ac.b();
									cn.jpush.android.helpers.k.a(messageId, 1100, context);
								}
								// The message id is passed instead of the raw URI whenever
								// ao.a(raw_intent_uri) is true.
								cn.jpush.android.api.n.a(
										context,
										ao.a(raw_intent_uri) ? messageId : raw_intent_uri);
							} else {
								return;
							}
						} else {
							return;
						}
					}catch(Exception ext){
						ext.getMessage();
						ac.e();
					}
					return;
				}
				return;
			}
		} else if (action
				.equals(z[27])) {
			String intentString = intent.getDataString();
			if (intentString == null) {
				ac.d(z[30], action + z[21]);
				return;
			} else {
				if (intentString.trim().length() <= 8
						|| !intentString.startsWith(z[14]))
					ac.d(z[30], z[51] + intentString);
				else {
					String notificationProxyIntent = intentString
							.substring(8);
					// Same prefix rule as the branch above, but this one uses o.b and makes no
					// lookup and no click reports.
					cn.jpush.android.helpers.k.a(context,
							o.b(notificationProxyIntent));
					ServiceInterface.b(
							context.getApplicationContext(),
							notificationProxyIntent);
				}
				return;
			}
		}else if (action.equals(z[4])) {
			ServiceInterface.b(context);
		}else if (action
				.equals(z[10])) {
			// The entity must report true from a(); it must also be a data.i instance, because its
			// field P gives the path.
			cn.jpush.android.data.c msgEntity =(cn.jpush.android.data.c) intent.getSerializableExtra(z[28]);
			if(null != msgEntity){
				if(!msgEntity.a()){
					return;
				}
				cn.jpush.android.helpers.k.a(msgEntity.c, 1015, context);
				String downloadPath = ((cn.jpush.android.data.i) msgEntity).P;
				Intent intent2 = new Intent();
				// A new task flag is required because a receiver context is not an Activity.
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent2.setAction(z[8]);
				intent2.setDataAndType(Uri.fromFile(new File(downloadPath)), z[43]);
				context.startActivity(intent2);
			}
		} else if (action.startsWith(z[40])) {
			// Only a zero value runs the two service checks; any non-zero value goes straight to
			// reading the content.
			int appKey = intent.getIntExtra(z[18], 0);
			new StringBuilder(z[3]).append(appKey);
			ac.b();
			if (appKey == 0) {
				if (ServiceInterface.e(context)) {
					ac.c();
					return;
				} else{
					if (!cn.jpush.android.util.b.o(context)) {
						ac.c();
						return;
					}
				}
			}
			String content = intent
					.getStringExtra(z[0]);
			if (ao.a(content)) {
				ac.d(z[30], z[13]);
				return;
			} else {
				String extras = intent
						.getStringExtra(z[17]);
				String msgId = intent
						.getStringExtra(z[11]);
				String regId = intent
						.getStringExtra(z[6]);
				// A null result from h.a stops handling; otherwise h_2 is set before the data is
				// handed on.
				cn.jpush.android.data.a msgData = cn.jpush.android.helpers.h.a(
						context, content, msgId, extras, regId);
				if (msgData == null) {
					ac.d();
					return;
				}
				msgData.h_2=true;
				cn.jpush.android.helpers.h.a(context,
						msgData);
				// Aborting only has an effect for ordered broadcasts, where it keeps
				// lower-priority receivers from getting this one.
				abortBroadcast();
				return;
			}
		} else if (action.startsWith(z[22])) {
			if(intent.getBooleanExtra(z[20], false)){
				String toast = intent.getStringExtra(z[49]);
				// With the default of -1, a plain long toast is shown; any other tag builds the
				// styled message below.
				int tag=intent.getIntExtra(z[47], -1);
				if(-1==tag){
					String color=intent.getStringExtra(z[38]);
					Toast TostStr = Toast.makeText(context, toast, Toast.LENGTH_LONG);
					View view = TostStr.getView();
					if (view instanceof LinearLayout) {  
						LinearLayout ll = (LinearLayout) view;  
						View tv = ll.getChildAt(0);  
						if (tv instanceof TextView) { 
							TextView tv2 = (TextView) tv;
							if(!ao.a(color)){
								tv2.setText(color);
							}
							tv2.setTextSize(13);  
						}  
					}  
					TostStr.show();
				}else{
					if (ao.a(toast)){
						return;								
					}else{
						String headTemp=z[39];
						String footTemp=z[45];
						String openTemp=z[50];
						String dialTemp=z[32];
						// Tags 1 and 2 replace the open and dial pieces; any other tag keeps the
						// defaults. The foot piece is the same in every case.
						switch(tag){
						case 1:
							openTemp=z[12];
							footTemp=z[45];
							dialTemp=z[7];;
							break;
						case 2:
							openTemp=z[33];
							footTemp=z[45];
							dialTemp=z[15];
							break;
						default:
							break;
						}
						StringBuilder contactBuilder=new StringBuilder();
						contactBuilder.append(headTemp).append(toast).append(openTemp).append(footTemp).append(dialTemp).append(z[5]);
						SpannableStringBuilder tim = new SpannableStringBuilder(contactBuilder.toString());
						// Worked example: a head of 3 characters and a toast of 5 give a first
						// span of [3,8). With an open piece of 6 characters, the second span runs
						// from 10 to 14. After a foot piece of 4, the third span starts at 18 and
						// covers the dial piece.
						int headLength=headTemp.length();
						int firstLength=toast.length();
						tim.setSpan(new ForegroundColorSpan(0xff3197ff),
						headLength,
						headLength+firstLength,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						headLength+=firstLength;
						int secondLength=openTemp.length();
						tim.setSpan(new ForegroundColorSpan(0xff3197ff),
								headLength+2,
								headLength+secondLength,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						headLength+=secondLength;
						int fiveLength=footTemp.length();
						headLength+=fiveLength;
						int thirdLength=dialTemp.length();
						tim.setSpan(new ForegroundColorSpan(0xff3197ff),
								headLength,
								headLength+thirdLength,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						// instanceof is false for a null view, so in that case the toast shows its
						// plain text unchanged.
						Toast TostStr = Toast.makeText(context, toast, Toast.LENGTH_LONG);
						View view = TostStr.getView();
						if (view instanceof LinearLayout) {  
							LinearLayout ll = (LinearLayout) view;  
							View tv = ll.getChildAt(0);  
							if (tv instanceof TextView) { 
								TextView tv2 = (TextView) tv;
								if(null!=tim){
									tv2.setText(tim);
								}
								tv2.setTextSize(13);  
							}  
						}  
						TostStr.show();
					}
				}
			}else{
				String toast = intent.getStringExtra(z[37]);
				if(!ao.a(toast)){
					String messageId = intent
							.getStringExtra(z[16]);
					new StringBuilder(z[9]).append(messageId);
					ac.b();
					// The report is skipped only when messageId is exactly the empty string; a
					// null id is still reported.
					if (!(null != messageId&&"".equals(messageId)))
					{
						cn.jpush.android.helpers.k.a(toast, 1000, context);
					}
				}
				// If the util.b check fails, b.e is called and nothing is forwarded.
				if (!cn.jpush.android.util.b.a(context, z[26], true)) {
					ac.b(z[30], z[36]);
					cn.jpush.android.util.b.e(context);
					return;
				}
				// All incoming extras are copied. The category falls back to the package name when
				// ao.a(cat) is true, and only receivers holding the permission cat + z[24] get the
				// broadcast.
				Intent broadIntent = new Intent(z[26]);
				broadIntent.putExtras(intent.getExtras());
				String cat = intent.getStringExtra(z[41]);
				if(ao.a(cat))
					cat = context.getPackageName();
				broadIntent.addCategory(cat);
				new StringBuilder(z[23]).append(cat);
				ac.c();
				context.sendBroadcast(broadIntent,
						cat+z[24]);
			}	
		}else if (action
				.equalsIgnoreCase(z[25])) {
			NetworkInfo netInfo = intent
					.getParcelableExtra(z[48]);
			if (netInfo == null) {
				ac.d();
				return;
			}

			new StringBuilder(z[42]).append(netInfo.toString());
			ac.b();

			// Changes on MMS and SUPL connections are only logged; they never change b.b or the
			// service state.
			if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE_MMS
					|| netInfo.getType() == ConnectivityManager.TYPE_MOBILE_SUPL) {
				ac.b();
			} else {
				boolean is_proxy_set = intent
						.getBooleanExtra(
								z[2], false);

				// A set proxy flag is treated like a disconnect: b.b is cleared and
				// ServiceInterface.g runs.
				if (!is_proxy_set) {
					NetworkInfo.State state = netInfo.getState();
					// On connect, b.b is set before the download service is checked; pending
					// downloads run only when DownloadService.a() is true.
					if (NetworkInfo.State.CONNECTED == state) {

						ac.b();
						ServiceInterface.f(context);

						b.b = true;

						if (DownloadService.a())
							DownloadService.a(context);

						cn.jpush.android.util.b.a(context, true);

					} else if (NetworkInfo.State.DISCONNECTED == state) {

						ac.b();
						b.b = false;
						ServiceInterface.g(context);

						cn.jpush.android.util.b.a(context, false);

					} else {
						// Any other state, such as connecting, leaves b.b as it was and only calls
						// util.b.a with false.
						new StringBuilder(z[35]).append(state)
									.append(z[19]);
						ac.b();

						cn.jpush.android.util.b.a(context, false);
					}
				} else {
					ac.b();
					b.b = false;
					ServiceInterface.g(context);

					cn.jpush.android.util.b.a(context, false);
				}
			}
		}
	}

}
