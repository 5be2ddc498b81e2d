/*
 * Holds a local binding to the AOD service and exposes payment token, ppv token, payment status
 * and purchasable bundle accessors that forward to it. Binding starts in the constructor.
 * onServiceConnected casts the binder to the service's LocalBinder, which requires the service to
 * run in the same process, and then notifies any listener. Until connected, or after a disconnect,
 * the setters do nothing and the getters return "" or an empty bundle; most forwards also swallow
 * exceptions. onDestroy clears the listener and unbinds once.
 */
package aero.panasonic.inflight.services.payperview;

import aero.panasonic.inflight.services.ifeaodservice.IfeAodService;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.json.JSONObject;

//connect with the AOD service
final class IfePayPerViewServiceConnection implements ServiceConnection
{
    private static final String TAG = IfePayPerViewServiceConnection.class.getSimpleName();
    private Context context;
    private IfeAodService aodService = null;
    private IAodConnectionListener connectionListener;

    //Register and bind to the AOD service via service util.
    protected IfePayPerViewServiceConnection(Context context)
    {
        this.context = context;
        Log.v(TAG, "Binding to IfeAodService");
        ServiceUtil serviceUtil = new ServiceUtil(context);
        // bind flags: BIND_AUTO_CREATE | BIND_ABOVE_CLIENT | BIND_IMPORTANT
        serviceUtil.bindToIfeAodService(IfeAodService.AOD_SERVICE_ACTION, this, 73);
    }

     // Callback method when service is disconnected
    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        Log.v(TAG, "onServiceDisconnected(" + name + ")");
        aodService = null;
    }

     // Callback method when service is connected
    @Override
    public final void onServiceConnected(ComponentName name, IBinder serviceObject)
    {
        Log.v(TAG, "onServiceConnected(" + name + ", " + serviceObject.toString() + ")");
        aodService = ((IfeAodService.LocalBinder) serviceObject).getService();
        // A listener set after this callback has run gets no call, so callers can check
        // isServiceBound instead.
        if (connectionListener != null)
        {
            connectionListener.onAodServiceConnected();
        }
    }

    //interface for the callbacks.
    interface IAodConnectionListener
    {
        void onAodServiceConnected();
    }

    final void setConnectionListener(IAodConnectionListener listener)
    {
        this.connectionListener = listener;
    }

    final boolean isServiceBound()
    {
        return aodService != null;
    }

    final void setPaymentToken(String id)
    {
        try
        {
            if (isServiceBound())
            {
                aodService.updatePaymentToken(id);
            }
        } catch (Exception e)
        {
        }
    }

    final String getPaymentToken()
    {
        try
        {
            if (isServiceBound())
            {
                return aodService.getPaymentToken();
            }
        }
        catch (Exception e)
        {
        }
        // "" is also returned for an unbound service or a failed read, so those cases cannot be
        // told apart from an empty token.
        return "";
    }

    // Stores the PPV token and marks the payment as completed.
    final void setPpvToken(String id)
    {
        try
        {
            if (isServiceBound())
            {
                aodService.updatePpvToken(id);
                aodService.updatePaymentStatus(PayPerViewV1.PaymentStatus.PAYMENT_COMPLETED.ordinal());
            }
        }
        catch (Exception e)
        {
        }
    }

    protected final String getPpvToken()
    {
        try
        {
            if (isServiceBound())
            {
                return aodService.getPpvToken();
            }
        }
        catch (Exception e)
        {
        }
        return "";
    }

    final PurchasableBundle getPurchasableBundle()
    {
        // Starts with an empty bundle so that an unbound service, a failed lookup or a failed
        // parse still returns a non-null object.
        PurchasableBundle purchasableBundle = new PurchasableBundle();
        try
        {
            if (isServiceBound())
            {
                JSONObject purchasableBundleJson = aodService.getPurchasableBundle();
                purchasableBundle = PurchasableBundle.fromJson(purchasableBundleJson);
            }
        }
        catch (Exception e)
        {
        }
        return purchasableBundle;
    }

    final void setPaymentStatus(PayPerViewV1.PaymentStatus paymentStatus)
    {
        // Unlike the other forwards, this one is not wrapped in a try block, so an exception from
        // the service reaches the caller.
        if (isServiceBound())
        {
            aodService.updatePaymentStatus(paymentStatus.ordinal());
        }
    }

    final void setPurchasableBundle(PurchasableBundle purchasableBundle)
    {
        try
        {
            if (isServiceBound())
            {
                // The bundle is passed in its JSON form, the same form getPurchasableBundle reads
                // back through fromJson.
                aodService.setPurchasableBundle(purchasableBundle.toJson());
            }
        }
        catch (Exception e)
        {
        }
    }

    protected final void onDestroy()
    {
        try
        {

            Log.v(TAG, "Unbinding the service connection");
            // Unbind even after a disconnect or before the connection completes, since the
            // binding stays registered until unbindService is called. The listener is cleared first.
            connectionListener = null;
            if (context != null)
            {
                context.unbindService(this);
                // Nulling the context makes a second onDestroy skip unbindService.
                context = null;
            }
        }
        catch (Exception exception)
        {
            Log.e(TAG, "Error in OnDestroy(): " + exception.getMessage());
        }
    }
}
