/*
 * Wraps a weakly held Activity and one message object, and exposes string-taking methods that act
 * on that Activity: finish it, start other activities by class name or action, show a Toast, or
 * pass the message on. Every public method first reads the weak reference and does nothing once
 * the Activity has been collected. The private g turns a code string into an int and hands it,
 * with message.c, to k.a; b(String, String, String) and c(String, String) call it before their
 * other steps.
 */
package cn.jpush.android.b.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.n;
import cn.jpush.android.data.c;
import cn.jpush.android.data.i;
import cn.jpush.android.data.s;
import cn.jpush.android.helpers.h;
import cn.jpush.android.helpers.k;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.ui.PopWinActivity;
import cn.jpush.android.ui.PushActivity;
import cn.jpush.android.util.ac;
import cn.jpush.android.util.ao;
import cn.jpush.android.util.b;

import java.lang.ref.WeakReference;

public final class f
{
  /**
   * Filled once by the static block; the methods read fixed slots of it to build text and labels.
   */
  private static final String[] z;
  private final WeakReference<Activity> a;
  private final c message;
  
  static
  {
    String[] strings = new String[20];
    strings[0] = "";
    strings[1] = "";
    strings[2] = "";
    strings[3] = "";
    strings[4] = "";
    strings[5] = "";
    strings[6] = "";
    strings[7] = "";
    strings[8] = "";
    strings[9] = "";
    strings[10] = "";
    strings[11] = "";
    strings[12] = "";
    strings[13] = "";
    strings[14] = "";
    strings[15] = "";
    strings[16] = "";
    strings[17] = "";
    strings[18] = "";
    strings[19] = "";
    // Each entry is XOR-encoded with a repeating five-value mask
    for (int index = 0; index < strings.length; index++)
    {
      // Each char is XORed with a mask picked by its position modulo 5, so position 7 (7 % 5 = 2)
      // uses 83; applying the same XOR again restores the input.
      char[] chars = strings[index].toCharArray();
      int position = 0;
      while (position < chars.length)
      {
        int mask;
        switch (position % 5)
        {
        case 0:
          mask = 55;
          break;
        case 1:
          mask = 12;
          break;
        case 2:
          mask = 83;
          break;
        case 3:
          mask = 32;
          break;
        default:
          mask = 70;
          break;
        }
        chars[position] = (char) (chars[position] ^ mask);
        position++;
      }
      strings[index] = new String(chars).intern();
    }
    z = strings;
  }
  
  /**
   * The cast throws ClassCastException for a non-Activity Context. A weak reference lets the
   * Activity be collected while this object lives on.
   */
  public f(Context context, c message)
  {
    a = new WeakReference<>((Activity) context);
    this.message = message;
  }
  
  /**
   * A code that does not parse, such as "abc" or null, falls back to 1100; the Activity passed on
   * may be null if it was already collected.
   */
  private void g(String code)
  {
    int parsedCode;
    try
    {
      parsedCode = Integer.parseInt(code);
    }
    catch (Exception exception)
    {
      new StringBuilder(z[0]).append(code);
      ac.e();
      parsedCode = 1100;
    }
    k.a(message.c, parsedCode, a.get());
  }
  
  public final void a()
  {
    if (a.get() != null)
    {
      ac.b();
      a.get().finish();
    }
  }
  
  public final void a(String data)
  {
    Context context = a.get();
    if (context == null) {
      return;
    }
    b.b(context, z[3], data);
  }
  
  /**
   * When ao.a(className) is true, ac.e is called but the method still goes on. An unknown class
   * name is caught and ends the call without starting anything. FLAG_ACTIVITY_NEW_TASK is set on
   * the Intent before it is started.
   */
  public final void a(String className, String extra)
  {
    new StringBuilder(z[6]).append(className);
    ac.b();
    if (ao.a(className)) {
      ac.e(z[8], z[4]);
    }
    Context context = a.get();
    if (context == null) {
      return;
    }
    Class targetClass;
    try
    {
      targetClass = Class.forName(className);
    }
    catch (Exception exception)
    {
      ac.e(z[8], z[5]);
      return;
    }
    if (targetClass != null)
    {
      Intent intent = new Intent(context, targetClass);
      intent.putExtra(z[7], extra);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }
  
  /**
   * A builderIdText that is not an integer falls back to 0 before n.a maps it.
   */
  public final void a(String title, String content, String builderIdText)
  {
    int builderId;
    try
    {
      builderId = Integer.parseInt(builderIdText);
    }
    catch (Exception exception)
    {
      new StringBuilder(z[14]).append(builderIdText);
      ac.b();
      builderId = 0;
    }
    if (a.get() == null) {
      return;
    }
    new StringBuilder(z[15]).append(title).append(z[13]).append(content);
    ac.b();
    b.a(a.get(), title, content, n.a(builderId));
  }
  
  public final void b()
  {
    if ((a.get() != null) && ((a.get() instanceof PushActivity))) {
      ((PushActivity) a.get()).a();
    }
  }
  
  /**
   * finish runs only if b.h returns normally; if anything throws, the error goes to ac.e and the
   * Activity stays open.
   */
  public final void b(String data)
  {
    Context context = a.get();
    if (context == null) {
      return;
    }
    try
    {
      b.h(context, data);
      ((Activity) context).finish();
      return;
    }
    catch (Exception exception)
    {
      ac.e(z[8], z[19]);
    }
  }
  
  /**
   * Builds an implicit Intent whose category is the app's own package name; if no activity handles
   * it, the exception is caught and reported with the action.
   */
  public final void b(String action, String extra)
  {
    Context context = a.get();
    if (context == null) {
      return;
    }
    try
    {
      Intent intent = new Intent(action);
      intent.addCategory(context.getPackageName());
      intent.putExtra(z[17], extra);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
      return;
    }
    catch (Exception exception)
    {
      ac.e(z[8], new StringBuilder(z[18]).append(action).toString());
    }
  }
  
  /**
   * g(code) runs before the flags are read. parseBoolean yields true only for "true" in any case,
   * so "yes" counts as false. Notifying happens before finishing.
   */
  public final void b(String code, String finishText, String notifyText)
  {
    if (a.get() != null)
    {
      new StringBuilder(z[10]).append(code).append(z[11]).append(finishText).append(z[9]).append(notifyText);
      ac.b();
      g(code);
      boolean finishActivity = false;
      boolean showNotification;
      try
      {
        finishActivity = Boolean.parseBoolean(finishText);
        showNotification = Boolean.parseBoolean(notifyText);
      }
      catch (Exception exception)
      {
        showNotification = false;
      }
      if (showNotification) {
        n.a(a.get(), message, 0);
      }
      if (finishActivity) {
        a.get().finish();
      }
    }
  }
  
  /**
   * Only the branches taken for message.a() or message.b() can reach ServiceInterface.a; a message
   * matching neither returns early. Each branch fills K or E only when it is empty, so a value
   * already set is kept.
   */
  public final void c(String value)
  {
    if (a.get() == null) {
      return;
    }
    new StringBuilder(z[2]).append(value);
    ac.b();
    Context context = a.get();
    if (message.a())
    {
      i entity = (i) message;
      if (TextUtils.isEmpty(entity.K)) {
        entity.K = value;
      }
      // A non-empty P ends the call here, so ServiceInterface.a is not reached.
      if (!TextUtils.isEmpty(entity.P))
      {
        b.e(context, entity.P);
        n.a(context, entity, 0);
        n.a(context, entity, 1);
        return;
      }
    }
    else
    {
      if (!message.b())
      {
        new StringBuilder(z[1]).append(message.o);
        ac.d();
        return;
      }
      s entity = (s) message;
      if (TextUtils.isEmpty(entity.E)) {
        entity.E = value;
      }
      if (!TextUtils.isEmpty(entity.I))
      {
        context.startActivity(b.a(context, message, false));
        return;
      }
    }
    ServiceInterface.a(context, message);
  }
  
  /**
   * Steps run in order: g, then c(value), which may start an activity or the service, then n.a,
   * and finish last.
   */
  public final void c(String code, String value)
  {
    if (a.get() == null) {
      return;
    }
    g(code);
    c(value);
    n.a(a.get(), message, 0);
    a.get().finish();
  }
  
  public final void d(String text)
  {
    if (a.get() != null)
    {
      new StringBuilder(z[12]).append(text);
      ac.b();
      Toast.makeText(a.get(), text, Toast.LENGTH_SHORT).show();
    }
  }
  
  /**
   * Does nothing unless the flag cn.jpush.android.e.a is true.
   */
  public final void e(String text)
  {
    if (cn.jpush.android.e.a)
    {
      new StringBuilder(z[16]).append(text);
      ac.b();
      if (a.get() == null) {
        return;
      }
      h.a(a.get(), text);
    }
  }
  
  /**
   * Only a PopWinActivity receives the value; any other Activity ignores it.
   */
  public final void f(String value)
  {
    if ((a.get() != null) && ((a.get() instanceof PopWinActivity))) {
      ((PopWinActivity) a.get()).a(value);
    }
  }
}
