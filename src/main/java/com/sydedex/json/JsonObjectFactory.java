package com.sydedex.json;

/**
 * Creates the objects a JSON value is read into; the base class means "the default way".
 */
public class JsonObjectFactory {
}
