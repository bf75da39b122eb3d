package mediation.converter;

import mediation.annotation.PackageMarker;

/**
 * Carries the package-level annotation.
 */
@PackageMarker
interface ConverterMarker{
}
