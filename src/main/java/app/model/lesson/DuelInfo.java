package app.model.lesson;

import app.model.BaseResponse;

/**
 * Reply of arena/challenge-result.
 */
public class DuelInfo extends BaseResponse {
}
