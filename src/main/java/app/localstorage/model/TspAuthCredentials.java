/*
 * Holds a single credential made of three strings (kitId, plugId, authPass), together with its
 * kotlinx.serialization serializer, and serves as the element type of AppSafeConfiguration's
 * tspAuthCredentials list. All three elements are required: write$Self always writes them, and
 * deserialize records the ones it found in a bit mask that the serialization constructor checks,
 * throwing if any element is missing.
 */
package app.localstorage.model;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable triple of strings with value-based equals and hashCode, so two instances holding the
 * same strings are interchangeable in a list.
 */
public final class TspAuthCredentials {
    public static final Companion Companion = new Companion(null);
    /**
     * No field has a default, so every instance, whether built directly or decoded, carries all
     * three strings.
     */
    @NotNull
    private final String kitId;
    @NotNull
    private final String plugId;
    @NotNull
    private final String authPass;

    // Used by the generated serializer: all three fields are required.
    public TspAuthCredentials(int seen, String kitId, String plugId, String authPass, SerializationConstructorMarker serializationConstructorMarker) {
        // 7 is bits 0, 1 and 2, one bit per element. For example, with seen = 5 (plugId missing),
        // 5 & 7 = 5, which is not 7, so the missing-field exception is thrown before any field is
        // assigned.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, Serializer.INSTANCE.getDescriptor());
        }
        this.kitId = kitId;
        this.plugId = plugId;
        this.authPass = authPass;
    }

    /**
     * Stores the three arguments as given, with no checks.
     */
    public TspAuthCredentials(@NotNull String kitId, @NotNull String plugId, @NotNull String authPass) {
        super();
        this.kitId = kitId;
        this.plugId = plugId;
        this.authPass = authPass;
    }

    /**
     * Writes all three elements unconditionally and in index order, because none of them has a
     * default that could be skipped.
     */
    public static final void write$Self(TspAuthCredentials self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.kitId);
        output.encodeStringElement(serialDesc, 1, self.plugId);
        output.encodeStringElement(serialDesc, 2, self.authPass);
    }

    @NotNull
    public final String getKitId() {
        return this.kitId;
    }

    @NotNull
    public final String getPlugId() {
        return this.plugId;
    }

    @NotNull
    public final String getAuthPass() {
        return this.authPass;
    }

    /**
     * Compares the three strings by content in field order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TspAuthCredentials)) {
            return false;
        }
        TspAuthCredentials other = (TspAuthCredentials) o;
        if (!Objects.equals(kitId, other.kitId)) {
            return false;
        }
        if (!Objects.equals(plugId, other.plugId)) {
            return false;
        }
        if (!Objects.equals(authPass, other.authPass)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: for ("a", "b", "c") the result is (97 * 31 + 98) * 31 + 99 = 3105 * 31 + 99 =
        // 96354; a null field would raise NullPointerException here.
        return (kitId.hashCode() * 31 + plugId.hashCode()) * 31 + authPass.hashCode();
    }

    @Override
    public String toString() {
        // Prints all three fields as name=value.
        return "TspAuthCredentials(kitId=" + kitId + ", plugId=" + plugId + ", authPass=" + authPass + ")";
    }

    /**
     * Stateless singleton serializer whose descriptor is built once in the static block.
     */
    public static final class Serializer implements GeneratedSerializer<TspAuthCredentials> {
        public static final Serializer INSTANCE = new Serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.example.localstorage.model.TspAuthCredentials", INSTANCE, 3);
            // The false flag marks each element as required, which matches the bit check in the
            // serialization constructor.
            serialDesc.addElement("kitId", false);
            serialDesc.addElement("plugId", false);
            serialDesc.addElement("authPass", false);
            descriptor = serialDesc;
        }

        private Serializer() {}

        @NotNull
        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @NotNull
        @Override
        public final KSerializer<?>[] childSerializers() {
            // Builds a new array on each call, holding the string serializer for each of the three
            // elements.
            KSerializer[] serializers = new KSerializer[3];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            return serializers;
        }

        @NotNull
        @Override
        public final TspAuthCredentials deserialize(@NotNull Decoder decoder) {
            SerialDescriptor descriptor = Serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String kitId;
            String authPass;
            String plugId;
            int seen;
            // In sequential mode all three elements are read in order, so seen is set to 7 and the
            // constructor's check always passes.
            if (input.decodeSequentially()) {
                kitId = input.decodeStringElement(descriptor, 0);
                plugId = input.decodeStringElement(descriptor, 1);
                authPass = input.decodeStringElement(descriptor, 2);
                seen = 7;
            } else {
                // These placeholders are passed on only when their bit is set; otherwise the
                // constructor throws before using them.
                kitId = null;
                authPass = null;
                plugId = null;
                boolean reading = true;
                seen = 0;
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            continue;
                        case 0:
                            // If a key repeats, the later value replaces the earlier one.
                            kitId = input.decodeStringElement(descriptor, 0);
                            seen |= 1;
                            continue;
                        case 1:
                            plugId = input.decodeStringElement(descriptor, 1);
                            seen |= 2;
                            continue;
                        case 2:
                            authPass = input.decodeStringElement(descriptor, 2);
                            seen |= 4;
                            continue;
                        default:
                            // An element index the switch does not handle ends decoding with
                            // UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(descriptor);
            // Missing elements are detected inside this constructor call, after endStructure has
            // run.
            return new TspAuthCredentials(seen, kitId, plugId, authPass, null);
        }

        @Override
        public final void serialize(@NotNull Encoder encoder, @NotNull TspAuthCredentials value) {
            SerialDescriptor descriptor = Serializer.descriptor;
            // The order matters: begin the structure, write the elements, then end it.
            CompositeEncoder output = encoder.beginStructure(descriptor);
            TspAuthCredentials.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final KSerializer<TspAuthCredentials> serializer() {
            // Returns the same Serializer.INSTANCE that ImmutableCollectionSerializer uses for the
            // elements of AppSafeConfiguration's list.
            return Serializer.INSTANCE;
        }
    }
}
