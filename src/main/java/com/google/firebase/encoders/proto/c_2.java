package com.google.firebase.encoders.proto;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

/**
 * The field writes of firebase-encoders-proto's package-private ProtobufDataEncoderContext
 * (a = double, b = float, c = int, d = long, e = String or bytes), each with the skip-default flag.
 */
public interface c_2 {
   c_2 a(FieldDescriptor field, double value, boolean skipDefault) throws IOException;

   c_2 b(FieldDescriptor field, float value, boolean skipDefault) throws IOException;

   c_2 c(FieldDescriptor field, int value, boolean skipDefault) throws IOException;

   c_2 d(FieldDescriptor field, long value, boolean skipDefault) throws IOException;

   c_2 e(FieldDescriptor field, Object value, boolean skipDefault) throws IOException;
}
