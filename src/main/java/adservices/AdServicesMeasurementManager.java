/*
 * Wraps the platform MeasurementManager in the shared MeasurementManagerImplCommon behaviour; the
 * constructor only passes the platform instance to the superclass.
 */
package adservices;

import android.adservices.measurement.MeasurementManager;

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManagerImplCommon;

public final class AdServicesMeasurementManager
  extends MeasurementManagerImplCommon
{
  public AdServicesMeasurementManager(MeasurementManager paramMeasurementManager)
  {
    super(paramMeasurementManager);
  }
}
