/*
 * Declares two ways to turn bytes into text with a given Charset and CharsetCoder: one reads from
 * a ResponseBody and the other from a ktor ByteReadChannel. Each takes a Continuation.
 */
package payment.response;

import Q5.ResponseBody;

import d6.CharsetCoder;

import io.ktor.utils.io.ByteReadChannel;

import w6.Continuation;

import java.nio.charset.Charset;

public interface TextDecoder {
    Object decodeBody(ResponseBody responseBody, Charset charset, CharsetCoder charsetCoder, Object obj, Continuation continuation);

    Object decodeStream(Charset charset, CharsetCoder charsetCoder, ByteReadChannel channel, Continuation continuation);
}
