/*
 * Collects unrelated static helpers, plus a few interface callbacks. computeRecordSize, readValues
 * and writeValues share one layout for arrays of constant values: a type byte, then an 8-byte
 * payload or a Unicode string. Because of this, the size computed for an array matches what
 * writeValues emits. The card methods all resolve a RoundedBackground from a CardHost, and
 * setRadius always finishes with updatePadding. Other helpers cover object ids, retrying binder
 * calls with cleared identity, array search, coroutine exception handling and undispatched starts,
 * colour channel math, JSON list filtering, string interleaving and a share chooser.
 */
package app.util;

import app.media.PathTextUtils;

import binder.BinderCallable;

import app.util2.FunctionTypeChecks;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import org.apache.poi.util.LittleEndianInput;
import org.apache.poi.util.LittleEndianOutput;
import org.apache.poi.util.StringUtil;
import androidx.cardview.widget.CardView$a;

import cards.CardBackgroundImpl;
import cards.CardHost;
import cards.RoundedBackground;
import cards.ShadowMetrics;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.ads.ak0;
import com.google.android.gms.internal.ads.bk0;
import com.google.android.gms.internal.ads.eq0;
import com.google.android.gms.internal.ads.f9_2;
import com.google.android.gms.internal.ads.fk;
import com.google.android.gms.internal.ads.iq1;
import com.google.android.gms.internal.ads.ls0;
import com.google.android.gms.internal.ads.n1_2;
import com.google.android.gms.internal.ads.py0;
import com.google.android.gms.internal.ads.ui0;
import com.google.android.gms.internal.ads.un0;
import com.google.android.gms.internal.ads.wq0;
import com.google.android.gms.internal.measurement.s_2;

import app.ads.parse.MeasurementConfig;
import app.ads.parse.MeasurementHolder;
import app.ads.parse.ValueProvider;

import org.apache.poi.ss.formula.constant.ErrorConstant;

import eventloop.ExceptionHandler;

import kotlin.ExceptionsKt;

import app.format.FileSizeFormatter;

import kotlin.jvm.functions.Function2;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineExceptionHandlerImplKt;
import kotlinx.coroutines.JobSupportKt;

import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.json.JSONArray;

import kotlinx.coroutines.internal.Symbol;

/**
 * Each instance implements all five interfaces at once. The static fields below hold ready-made
 * instances of this class and of several factory types, each created once at class load.
 */
public class SharedHelpers implements n1_2, eq0, ls0, ValueProvider, CardBackgroundImpl {
   public static final SharedHelpers sAdsCallback = new SharedHelpers();
   public static final bk0 sFirstFactory = new bk0(0);
   public static final SharedHelpers sSecondCallback = new SharedHelpers();
   public static final ak0 sThirdFactory = new ak0(1);
   public static final py0 sFourthFactory = new py0(0);
   public static final SharedHelpers sFifthCallback = new SharedHelpers();
   public static final fk sSixthFactory = new fk(3);
   public static final ui0 sSeventhFactory = new ui0(2);
   public static final SharedHelpers sEighthCallback = new SharedHelpers();
   public static FileSizeFormatter sConfig;
   public static final Object CONDITION_FALSE = new Symbol("CONDITION_FALSE");

   // appends "SimpleName{hashHex" for an object, or "null"
   public static void appendObjectId(Object obj, StringBuilder sb) {
      String text;
      if (obj == null) {
         text = "null";
      } else {
         // Anonymous classes have an empty simple name, so the full name is cut after its last
         // dot; for example, "a.b.Outer$1" becomes "Outer$1".
         String simpleName = obj.getClass().getSimpleName();
         if (simpleName.length() <= 0) {
            simpleName = obj.getClass().getName();
            int index = simpleName.lastIndexOf('.');
            if (index > 0) {
               simpleName = simpleName.substring(index + 1);
            }
         }

         sb.append(simpleName);
         // Only the opening brace is written; any closing brace is left to the caller.
         sb.append('{');
         text = Integer.toHexString(System.identityHashCode(obj));
      }

      sb.append(text);
   }

   /**
    * Runs the block once. If that throws SecurityException, the block runs again with the binder
    * calling identity cleared, and the identity is restored in finally even if the retry throws.
    * Exceptions from the retry, and non-security exceptions from the first try, propagate to the
    * caller.
    */
   public static Object callWithClearedIdentity(BinderCallable block) {
      Object result;
      try {
         result = block.call();
      } catch (SecurityException e) {
         long token = Binder.clearCallingIdentity();

         try {
            result = block.call();
         } finally {
            Binder.restoreCallingIdentity(token);
         }
      }

      return result;
   }

   /**
    * Linear scan that stops at the first match. An empty array gives false, and a null array
    * throws NullPointerException.
    */
   public static boolean containsInt(int[] array, int element) {
      int length = array.length;
      int index = 0;

      boolean found;
      while (true) {
         if (index >= length) {
            found = false;
            break;
         }

         if (array[index] == element) {
            found = true;
            break;
         }

         ++index;
      }

      return found;
   }

   /**
    * A null array is treated as empty. Elements are compared with Intrinsics.areEqual, so a null
    * element matches a null target.
    */
   public static boolean containsObject(Object[] array, Object element) {
      int length;
      if (array != null) {
         length = array.length;
      } else {
         length = 0;
      }

      int index = 0;

      boolean found;
      while (true) {
         if (index >= length) {
            found = false;
            break;
         }

         if (Intrinsics.areEqual(array[index], element)) {
            if (index >= 0) {
               found = true;
            } else {
               found = false;
            }
            break;
         }

         ++index;
      }

      return found;
   }

   /**
    * Prefers the ExceptionHandler found in the context. If none is present, or the handler itself
    * throws, the global handleCoroutineExceptionImpl receives the exception.
    */
   public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
      try {
         ExceptionHandler handler = context.get(ExceptionHandler.Key.INSTANCE);
         if (handler != null) {
            handler.handleException(context, exception);
            return;
         }
      } catch (Throwable handlerError) {
         // A handler that rethrows the same exception passes it through unchanged. Otherwise the
         // handler's failure is wrapped and the original is attached as suppressed, so neither is
         // lost.
         if (exception != handlerError) {
            RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
            ExceptionsKt.addSuppressed(wrapped, exception);
            exception = wrapped;
         }
         CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(context, exception);
         return;
      }
      CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(context, exception);
   }

   // runs the block directly in the caller's frame and completes the coroutine with its result
   public static final Object startUndispatched(ScopeCoroutine coroutine, Object receiver, Function2 block) {
      Object result;
      try {
         // The coroutine is passed as the block's second argument. Any throwable from the call
         // becomes a CompletedExceptionally result instead of propagating here.
         FunctionTypeChecks.checkFunctionArity(block, 2);
         result = block.invoke(receiver, coroutine);
      } catch (Throwable e) {
         result = new CompletedExceptionally(e, false);
      }
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the block suspended, COROUTINE_SUSPENDED is returned as is. Otherwise the coroutine is
      // completed once: if it must still wait for children, the suspended marker is returned; a
      // failed state rethrows its cause; any other state is unboxed to the plain result.
      if (result != suspended) {
         Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
         if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
            if (state instanceof CompletedExceptionally) {
               // sneakyThrow throws by itself; the outer throw only satisfies flow analysis.
               throw sneakyThrow(((CompletedExceptionally) state).cause);
            }
            suspended = JobSupportKt.unboxState(state);
         }
      }
      return suspended;
   }

   /**
    * Each value costs one type byte plus 8 bytes for null, Boolean, Double or ErrorConstant, or
    * the encoded size of a String. For example, {null, 1.0} gives 2 + 8 + 8 = 18. Any other type
    * fails the String cast with ClassCastException.
    */
   public static int computeRecordSize(Object[] values) {
      int size = values.length * 1;

      for (int i = 0; i < values.length; ++i) {
         Object o = values[i];
         int valueSize = 8;
         if (o != null) {
            Class<?> type = o.getClass();
            if (type != Boolean.class && type != Double.class && type != ErrorConstant.class) {
               valueSize = StringUtil.getEncodedSize((String) o);
            }
         }

         size += valueSize;
      }

      return size;
   }

   /**
    * Reads nItems values, each a type byte followed by its payload, in the layout writeValues
    * produces.
    */
   public static Object[] readValues(LittleEndianInput in, int nItems) {
      Object[] result = new Object[nItems];

      for (int i = 0; i < nItems; ++i) {
         byte grbitField = (byte) (in.readByte() & 255);
         Object value;
         switch (grbitField) {
            // Null entries still carry 8 padding bytes, which are read and dropped so the next
            // type byte is found.
            case 0:
               in.readLong();
               value = null;
               break;
            case 1:
               value = Double.valueOf(in.readDouble());
               break;
            case 2:
               value = StringUtil.readUnicodeString(in);
               break;
            case 3:
            // Type 3 or any unlisted type aborts the whole read with RuntimeException.
            default:
               throw new RuntimeException(unnamed.TextBuilder.concat("Unknown grbit value (", grbitField, ")").toString());
            case 4:
               // Booleans occupy an 8-byte field. Only its low byte is kept, and it must be 0 or
               // 1.
               grbitField = (byte) ((int) (in.readLong() & 255));
               switch (grbitField) {
                  case 0:
                     value = false;
                     break;
                  case 1:
                     value = true;
                     break;
                  default:
                     throw new RuntimeException(unnamed.TextBuilder.concat("unexpected boolean encoding (", grbitField, ")").toString());
               }
               break;
            case 16:
               // The error code is in the first two bytes of the 8-byte field, which are the low
               // bits of the little-endian long that writeValues writes. The remaining 6 bytes are
               // skipped.
               int fileTypeID = in.readUShort();
               in.readUShort();
               in.readInt();
               value = ErrorConstant.valueOf(fileTypeID);
         }

         result[i] = value;
      }

      return result;
   }

   /**
    * Writes one type byte per value, then its payload. Double, String and ErrorConstant write
    * their own payload and continue. Null and Boolean fall through to the shared writeLong, which
    * writes 0 for null and false, and 1 for true.
    */
   public static void writeValues(LittleEndianOutput out, Object[] values) {
      int nItems = values.length;

      for (int i = 0; i < nItems; ++i) {
         Object o = values[i];
         long longVal = 0L;
         if (o == null) {
            out.writeByte(0);
         } else {
            if (!(o instanceof Boolean)) {
               if (o instanceof Double) {
                  Double doubleVal = (Double) o;
                  out.writeByte(1);
                  out.writeDouble(doubleVal);
                  continue;
               }

               if (o instanceof String) {
                  String stringVal = (String) o;
                  out.writeByte(2);
                  StringUtil.writeUnicodeString(out, stringVal);
                  continue;
               }

               // Any type other than the handled ones stops with IllegalStateException, after
               // earlier values in the array have already been written.
               if (!(o instanceof ErrorConstant)) {
                  throw new IllegalStateException(PathTextUtils.newBuilder("Unexpected value type (")
                        .append(o.getClass().getName()).append("'").toString());
               }

               ErrorConstant errorCode = (ErrorConstant) o;
               out.writeByte(16);
               out.writeLong(errorCode.getErrorCode());
               continue;
            }

            boolean booleanVal = (Boolean) o;
            out.writeByte(4);
            if (booleanVal) {
               longVal = 1L;
            }
         }

         out.writeLong(longVal);
      }
   }

   /**
    * Blocks the calling thread for up to 5 seconds waiting for a result. If the poll yields null,
    * including after an interrupt, the result of iq1.a() is returned instead.
    */
   public static f9_2 waitForAd(Context context, String adUnitId, String loadRnd) {
      iq1 waiter = new iq1(context, adUnitId, loadRnd);

      f9_2 result = null;
      try {
         result = (f9_2) waiter.d.poll(5L, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
      }

      if (null == result) {
         result = iq1.a();
      }

      return result;
   }

   /**
    * Every card method here casts the CardHost to CardView$a, so any other CardHost throws
    * ClassCastException.
    */
   public RoundedBackground getCardBackground(CardHost cardView) {
      return (RoundedBackground) ((CardView$a) cardView).a;
   }

   public float getRadius(CardHost cardView) {
      return this.getCardBackground(cardView).radius;
   }

   public float getInset(CardHost cardView) {
      return this.getCardBackground(cardView).inset;
   }

   /**
    * The background is updated and invalidated only when the radius or either flag differs from
    * what it stores, so repeated calls with the same values skip the redraw. Padding is recomputed
    * on every call.
    */
   public void setRadius(CardHost cardView, float radius) {
      RoundedBackground cardViewDelegate = this.getCardBackground(cardView);
      CardView$a cardViewDelegate_ = (CardView$a) cardView;
      boolean useCompatPadding = cardViewDelegate_.this$0.getUseCompatPadding();
      boolean preventCornerOverlap = cardViewDelegate_.a();
      if (radius != cardViewDelegate.radius || cardViewDelegate.useCompatPadding != useCompatPadding || cardViewDelegate.preventCornerOverlap != preventCornerOverlap) {
         cardViewDelegate.radius = radius;
         cardViewDelegate.useCompatPadding = useCompatPadding;
         cardViewDelegate.preventCornerOverlap = preventCornerOverlap;
         cardViewDelegate.updateBounds(null);
         cardViewDelegate.invalidateSelf();
      }

      this.updatePadding(cardView);
   }

   /**
    * Without compat padding the host gets zero padding. Otherwise the shadow padding from radius
    * and inset is rounded up per axis (for example, 4.2 becomes 5) and passed as (h, v, h, v). The
    * third argument is the same flag that setRadius stores as preventCornerOverlap.
    */
   public void updatePadding(CardHost cardView) {
      CardView$a delegate = (CardView$a) cardView;
      if (!delegate.this$0.getUseCompatPadding()) {
         delegate.b(0, 0, 0, 0);
      } else {
         float radius = this.getCardBackground(cardView).radius;
         float maxShadowSize = this.getCardBackground(cardView).inset;
         int hPadding = (int)Math.ceil((double)ShadowMetrics.horizontalPadding(radius, maxShadowSize, delegate.a()));
         int vPadding = (int)Math.ceil((double)ShadowMetrics.verticalPadding(radius, maxShadowSize, delegate.a()));
         delegate.b(hPadding, vPadding, hPadding, vPadding);
      }

   }

   @Override
   public Object getValue() {
      MeasurementConfig config = MeasurementHolder.config;
      return s_2.d.zza().zza();
   }

   /**
    * Positive alpha moves the value toward 255 by that fraction of the gap, and negative alpha
    * scales it toward 0. For example, color 100 with alpha 0.5 gives 100 + 155 × 0.5 = 177, and
    * with −0.5 gives 50. Zero returns the input unchanged, and results above 255 are capped.
    */
   public static int adjustAlpha(int color, double alpha) {
      int result = color;
      if (alpha > 0.0D) {
         result = (int)((double)color + (double)(255 - color) * alpha);
      } else if (alpha < 0.0D) {
         result = (int)((double)color * (1.0D + alpha));
      }

      if (result > 255) {
         result = 255;
      }

      return result;
   }

   /**
    * If the first entry of the adUnits JSON array equals one of two prefix markers, the result
    * becomes the entries of the adNetworkWeightMap array that start with that prefix; for example,
    * [P1, Q1, P2] with prefix P gives [P1, P2]. Otherwise, or on any JSON error, adUnits is
    * returned unchanged.
    */
   public static String filterAdUnits(String adUnits, String adNetworkWeightMap) {
      try {
         JSONArray array = new JSONArray(adUnits);
         if (array.length() > 0) {
            String prefix = array.getString(0);
            if (prefix.equals("admob-") || prefix.equals("vk-")) {
               JSONArray unitsArray = new JSONArray();
               JSONArray adNetWorksWeight = new JSONArray(adNetworkWeightMap);
               for (int i = 0; i < adNetWorksWeight.length(); ++i) {
                  String unit = adNetWorksWeight.getString(i);
                  if (unit.startsWith(prefix)) {
                     unitsArray.put(unit);
                  }
               }
               adUnits = unitsArray.toString();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return adUnits;
   }

   /**
    * str1 must be the same length as str2 or exactly one character longer, otherwise
    * IllegalArgumentException is thrown. Characters alternate starting with str1; for example,
    * "ace" and "bd" give "abcde".
    */
   public static String interleaveStrings(String str1, String str2) {

      int differenceInLength = str1.length() - str2.length();
      if( differenceInLength < 0 || differenceInLength > 1) {
         throw new IllegalArgumentException("Invalid input received");
      }
      StringBuilder resultBuffer = new StringBuilder( str1.length() + str2.length() );
      int i = 0;
      while(i < str1.length()) {
         resultBuffer.append(str1.charAt(i));
         if(str2.length() > i) {
            resultBuffer.append(str2.charAt(i));
         }
         i++;
      }

      return resultBuffer.toString();

   }

   public static InputConnection applyHintText(InputConnection ic, EditorInfo editorInfo, View host) {
      // Only fills a missing hint, and only when a connection was created. The hint comes from the
      // nearest WithHint ancestor and stays null if there is none.
      if (ic != null && editorInfo.hintText == null) {
         ViewParent v;
         // Climbing ends at the first parent that is not a View, such as the root of the view
         // hierarchy.
         for(v = host.getParent(); v instanceof View; v = v.getParent()) {
            if (v instanceof WithHint) {
               editorInfo.hintText = ((WithHint)v).getHint();
               break;
            }
         }
      }

      return ic;
   }

   /**
    * Alpha is always 0xff. Each channel is masked after shifting, so sign extension of negative
    * bytes is discarded; for example, r = (byte) 0x80 contributes 0x800000.
    */
   public static int packArgb(byte r, byte g, byte b) {
      return r << 16 & 0xff0000 | 0xff000000 | g << 8 & 0xff00 | b & 255;
   }

   /**
    * Same packing for int channels, keeping only the low 8 bits of each; for example, (1, 2, 3)
    * gives 0xff010203.
    */
   public static int packRgb(int r, int g, int b) {
      return r << 16 & 0xff0000 | 0xff000000 | g << 8 & 0xff00 | b & 255;
   }

   /**
    * Wraps a plain-text SEND intent in a chooser titled dialogTitle and starts it from the given
    * context.
    */
   public static final void shareText(Context context, String dialogTitle, String textToShare) {
      Intent intent = new Intent();
      intent.setAction("android.intent.action.SEND");
      intent.putExtra("android.intent.extra.TEXT", textToShare);
      intent.setType("text/plain");
      context.startActivity(Intent.createChooser(intent, dialogTitle));
   }

   /**
    * Shifts 0 to 4 up by one, to 1 to 5. Every other input, including negatives, maps to 0.
    */
   public static int remapIndex(int oldIndex) {
      switch (oldIndex) {
         case 0:
            return 1;
         case 1:
            return 2;
         case 2:
            return 3;
         case 3:
            return 4;
         case 4:
            return 5;
         default:
            return 0;
      }
   }

   /**
    * Returns true only when the scaled resource value is later than the current time in
    * milliseconds. If the resource cannot be read, buildTime stays 0 and the result is false.
    */
   public static boolean isBuildExpired(Context mContext) {
      long buildTime = 0L;
      try {
         // The cast to long happens before the multiplication, so the product cannot overflow int.
         buildTime = (long) mContext.getResources().getInteger(R.integer.build_time) * 10000;
      } catch (Exception e) {
         e.printStackTrace();
      }

      return buildTime > System.currentTimeMillis();
   }

   @Override
   public void zza(Object msg) {
      ((wq0) msg).zza();
   }

   @Override
   public void f(boolean b, Context mContext, un0 listener) {
   }

   // throws a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Type erasure makes this cast unchecked, so the original throwable is thrown as is. The
      // method never returns normally, and its RuntimeException return type lets callers write
      // throw sneakyThrow(...).
      throw (T) thrown;
   }
}
