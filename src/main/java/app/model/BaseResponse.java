package app.model;

import java.io.Serializable;

/**
 * Base of the models the server sends; Serializable, since screens put models in Bundles.
 */
public class BaseResponse implements Serializable {
}
