/*
 * ValueEncoderContext that writes one value for the current field into a c_2 output. Every add
 * overload first calls ensureSingleValue, then forwards the value with the field and inline flag
 * to the c_2 method for its type. A caller sets field and inline before encoding and must clear
 * encoded before each new value, since nothing here resets it.
 */
package proto.encode;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.proto.c_2;

import java.io.IOException;

public final class ProtoValueContext implements ValueEncoderContext {
   /**
    * Becomes true on the first add; any further add while it is true throws EncodingException.
    */
   public boolean encoded = false;
   public FieldDescriptor field;
   /**
    * Passed unchanged to every output call; nothing here reads or changes it otherwise.
    */
   public boolean inline = false;
   public final c_2 output;

   public ProtoValueContext(c_2 output) {
      this.output = output;
   }

   /**
    * Called before each add overload writes anything, so a second value throws before any of its
    * bytes reach the output.
    */
   public final void ensureSingleValue() {
      if (!this.encoded) {
         this.encoded = true;
      } else {
         throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
      }
   }

   @Override
   public final ValueEncoderContext add( String value) throws IOException {
      this.ensureSingleValue();
      this.output.e(this.field, value, this.inline);
      return this;
   }

   @Override
   public final ValueEncoderContext add( double value) throws IOException {
      this.ensureSingleValue();
      this.output.a(this.field, value, this.inline);
      return this;
   }

   @Override
   public final ValueEncoderContext add( int value) throws IOException {
      this.ensureSingleValue();
      this.output.c(this.field, value, this.inline);
      return this;
   }

   @Override
   public final ValueEncoderContext add( long value) throws IOException {
      this.ensureSingleValue();
      this.output.d(this.field, value, this.inline);
      return this;
   }

   @Override
   public final ValueEncoderContext add( boolean value) throws IOException {
      this.ensureSingleValue();
      // Booleans take the int path as 1 or 0, so true encodes exactly like the int 1.
      this.output.c(this.field, value ? 1 : 0, this.inline);
      return this;
   }

   @Override
   public final ValueEncoderContext add( byte[] value) throws IOException {
      this.ensureSingleValue();
      this.output.e(this.field, value, this.inline);
      return this;
   }

   @Override
   public final ValueEncoderContext add( float value) throws IOException {
      this.ensureSingleValue();
      this.output.b(this.field, value, this.inline);
      return this;
   }
}
