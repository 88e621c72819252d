package app.data.device;

import app.model.response.ApiResponse;

/**
 * Reply of app-device/check: a non-zero error code means the account is in use on another device.
 */
public class DeviceCheckResponse extends ApiResponse {
}
