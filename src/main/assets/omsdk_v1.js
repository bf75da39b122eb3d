/* Placeholder for the IAB Open Measurement service script (omsdk-v1.js, OM SDK 1.3.7) that OmJsLoader reads from the assets and injects into HTML ads; the real file ships with the OM SDK. */
