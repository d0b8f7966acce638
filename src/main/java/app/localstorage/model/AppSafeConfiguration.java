/*
 * Holds one stored app configuration record: three nullable user strings, name and surname, three
 * session token strings, a device id, an optional timestamp, a language code, two flags, two badge
 * counters and a persistent list of TspAuthCredentials, together with the kotlinx.serialization
 * serializer that reads and writes it. Serializer.serialize hands the object to write$Self, which
 * skips any field equal to its default unless the format asks for defaults. Serializer.deserialize
 * collects whichever elements are present, records each one as a bit in an int mask, and passes
 * that mask to the serialization constructor, which fills in the default for every missing
 * element. The same defaults appear in the serialization constructor, the mask constructor and
 * write$Self, so a change to one default has to be made in all three places or round trips will
 * change values.
 */
package app.localstorage.model;

import app.localstorage.serializer.ImmutableCollectionSerializer;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Immutable record: every field is final and is set once by a constructor, so a changed
 * configuration is made by calling copy or copy$default and keeping the new instance.
 */
public final class AppSafeConfiguration {
    /**
     * Singleton whose serializer() returns Serializer.INSTANCE, the same object that the static
     * serializer() below returns.
     */
    public static final Companion Companion = new Companion(null);
    // Only the last element (tspAuthCredentials) needs a dedicated serializer.
    private static final KSerializer[] $childSerializers = {null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null,
            new ImmutableCollectionSerializer<>(TspAuthCredentials.Serializer.INSTANCE)};
    /**
     * userId, userSaved and userPassword default to null, and write$Self leaves them out of the
     * output while they are null.
     */
    @Nullable
    private final String userId;
    @Nullable
    private final String userSaved;
    @Nullable
    private final String userPassword;
    /**
     * Defaults to "Nome", both when the mask constructor is used and when the element is absent
     * from the input.
     */
    @NotNull
    private final String userName;
    @NotNull
    private final String userSurname;
    /**
     * The three token strings and deviceId default to the empty string, so an empty value is not
     * written unless the format encodes defaults.
     */
    @NotNull
    private final String tokenLTPA2;
    @NotNull
    private final String tokenMRHSESSION;
    @NotNull
    private final String tokenLASTMRHSESSION;
    @NotNull
    private final String deviceId;
    /**
     * Boxed so that "no value" (null, the default) is kept apart from a real value of 0.
     */
    @Nullable
    private final Long lastUpdate;
    /**
     * Defaults to "it".
     */
    @NotNull
    private final String language;
    /**
     * userIsClient and batteryToastShown default to false and are written only when true.
     */
    private final boolean userIsClient;
    private final boolean batteryToastShown;
    /**
     * The two badge counters default to 0, and no constructor limits their range, so negative
     * values are kept as given.
     */
    private final int manageDelegatesBadgeValue;
    private final int delegationsReceivedBadgeValue;
    /**
     * Defaults to an empty persistent list; element 15, written with the collection serializer
     * held in $childSerializers[15].
     */
    @NotNull
    private final kotlinx.collections.immutable.PersistentList<TspAuthCredentials> tspAuthCredentials;

    // Used by the generated serializer: every field whose bit is not set in 'seen' gets its default.
    public AppSafeConfiguration(int seen, String userId, String userSaved, String userPassword, String userName, String userSurname, String tokenLTPA2, String tokenMRHSESSION, String tokenLASTMRHSESSION, String deviceId, Long lastUpdate, String language, boolean userIsClient, boolean batteryToastShown, int manageDelegatesBadgeValue, int delegationsReceivedBadgeValue, kotlinx.collections.immutable.PersistentList tspAuthCredentials, SerializationConstructorMarker serializationConstructorMarker) {
        // Bit i of seen stands for element i of the descriptor, so the bit order must follow the
        // order of the addElement calls. For example, seen = 0x408 (bits 3 and 10) keeps the
        // decoded userName and language and gives every other field its default, such as
        // userSurname "Cognome" and an empty list.
        this.userId = (seen & 1) == 0 ? null : userId;
        this.userSaved = (seen & 2) == 0 ? null : userSaved;
        this.userPassword = (seen & 4) == 0 ? null : userPassword;
        this.userName = (seen & 8) == 0 ? "Nome" : userName;
        this.userSurname = (seen & 0x10) == 0 ? "Cognome" : userSurname;
        this.tokenLTPA2 = (seen & 0x20) == 0 ? "" : tokenLTPA2;
        this.tokenMRHSESSION = (seen & 0x40) == 0 ? "" : tokenMRHSESSION;
        this.tokenLASTMRHSESSION = (seen & 0x80) == 0 ? "" : tokenLASTMRHSESSION;
        this.deviceId = (seen & 0x100) == 0 ? "" : deviceId;
        this.lastUpdate = (seen & 0x200) == 0 ? null : lastUpdate;
        this.language = (seen & 0x400) == 0 ? "it" : language;
        this.userIsClient = (seen & 0x800) == 0 ? false : userIsClient;
        this.batteryToastShown = (seen & 0x1000) == 0 ? false : batteryToastShown;
        this.manageDelegatesBadgeValue = (seen & 0x2000) == 0 ? 0 : manageDelegatesBadgeValue;
        this.delegationsReceivedBadgeValue = (seen & 0x4000) == 0 ? 0 : delegationsReceivedBadgeValue;
        this.tspAuthCredentials = (seen & 0x8000) == 0 ? kotlinx.collections.immutable.ExtensionsKt.persistentListOf() : tspAuthCredentials;
    }

    public AppSafeConfiguration(@Nullable String userId, @Nullable String userSaved, @Nullable String userPassword, @NotNull String userName, @NotNull String userSurname, @NotNull String tokenLTPA2, @NotNull String tokenMRHSESSION, @NotNull String tokenLASTMRHSESSION, @NotNull String deviceId, @Nullable Long lastUpdate, @NotNull String language, boolean userIsClient, boolean batteryToastShown, int manageDelegatesBadgeValue, int delegationsReceivedBadgeValue, @NotNull kotlinx.collections.immutable.PersistentList<TspAuthCredentials> tspAuthCredentials) {
        super();
        this.userId = userId;
        this.userSaved = userSaved;
        this.userPassword = userPassword;
        this.userName = userName;
        this.userSurname = userSurname;
        this.tokenLTPA2 = tokenLTPA2;
        this.tokenMRHSESSION = tokenMRHSESSION;
        this.tokenLASTMRHSESSION = tokenLASTMRHSESSION;
        this.deviceId = deviceId;
        this.lastUpdate = lastUpdate;
        this.language = language;
        this.userIsClient = userIsClient;
        this.batteryToastShown = batteryToastShown;
        this.manageDelegatesBadgeValue = manageDelegatesBadgeValue;
        this.delegationsReceivedBadgeValue = delegationsReceivedBadgeValue;
        this.tspAuthCredentials = tspAuthCredentials;
    }

    // Every argument whose bit is set in 'mask' is replaced by its default value.
    public AppSafeConfiguration(String userId, String userSaved, String userPassword, String userName, String userSurname, String tokenLTPA2, String tokenMRHSESSION, String tokenLASTMRHSESSION, String deviceId, Long lastUpdate, String language, boolean userIsClient, boolean batteryToastShown, int manageDelegatesBadgeValue, int delegationsReceivedBadgeValue, kotlinx.collections.immutable.PersistentList tspAuthCredentials, int mask, DefaultConstructorMarker marker) {
        // Example: mask = 0x401 sets bits 0 and 10, so userId becomes null and language becomes
        // "it" whatever was passed for them, and the other fourteen arguments are kept.
        this((mask & 1) != 0 ? null : userId, (mask & 2) != 0 ? null : userSaved, (mask & 4) != 0 ? null : userPassword,
                (mask & 8) != 0 ? "Nome" : userName, (mask & 0x10) != 0 ? "Cognome" : userSurname,
                (mask & 0x20) != 0 ? "" : tokenLTPA2, (mask & 0x40) != 0 ? "" : tokenMRHSESSION,
                (mask & 0x80) != 0 ? "" : tokenLASTMRHSESSION, (mask & 0x100) != 0 ? "" : deviceId,
                (mask & 0x200) != 0 ? null : lastUpdate, (mask & 0x400) != 0 ? "it" : language,
                (mask & 0x800) != 0 ? false : userIsClient, (mask & 0x1000) != 0 ? false : batteryToastShown,
                (mask & 0x2000) != 0 ? 0 : manageDelegatesBadgeValue, (mask & 0x4000) != 0 ? 0 : delegationsReceivedBadgeValue,
                (mask & 0x8000) != 0 ? kotlinx.collections.immutable.ExtensionsKt.persistentListOf() : tspAuthCredentials);
    }

    /**
     * Builds an all-default configuration.
     */
    public AppSafeConfiguration() {
        // 65535 is 0xFFFF, which sets all sixteen field bits, so the null, false and 0 arguments
        // are ignored. The result has null user strings, userName "Nome", userSurname "Cognome",
        // empty tokens and deviceId, language "it", false flags, zero badges and an empty list.
        this(null, null, null, null, null, null, null, null, null, null, null, false, false, 0, 0, null, 65535, null);
    }

    /**
     * Returns the shared static array itself, so callers must not write into it; only index 15
     * holds a serializer, and the other entries are null.
     */
    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    /**
     * Static shortcut that goes through Companion to reach Serializer.INSTANCE.
     */
    public static KSerializer<AppSafeConfiguration> serializer() {
        return Companion.serializer();
    }

    // Every argument whose bit is set in 'mask' is taken from 'self'.
    public static AppSafeConfiguration copy$default(AppSafeConfiguration self, String userId, String userSaved, String userPassword, String userName, String userSurname, String tokenLTPA2, String tokenMRHSESSION, String tokenLASTMRHSESSION, String deviceId, Long lastUpdate, String language, boolean userIsClient, boolean batteryToastShown, int manageDelegatesBadgeValue, int delegationsReceivedBadgeValue, kotlinx.collections.immutable.PersistentList tspAuthCredentials, int mask, Object unused) {
        // The mask here works the other way round from the mask constructor: a set bit keeps the
        // value from self instead of choosing a default. For example, mask = 0xFBFF keeps
        // everything except bit 10, so only language is replaced by the argument.
        return self.copy((mask & 1) != 0 ? self.userId : userId, (mask & 2) != 0 ? self.userSaved : userSaved,
                (mask & 4) != 0 ? self.userPassword : userPassword, (mask & 8) != 0 ? self.userName : userName,
                (mask & 0x10) != 0 ? self.userSurname : userSurname, (mask & 0x20) != 0 ? self.tokenLTPA2 : tokenLTPA2,
                (mask & 0x40) != 0 ? self.tokenMRHSESSION : tokenMRHSESSION,
                (mask & 0x80) != 0 ? self.tokenLASTMRHSESSION : tokenLASTMRHSESSION,
                (mask & 0x100) != 0 ? self.deviceId : deviceId, (mask & 0x200) != 0 ? self.lastUpdate : lastUpdate,
                (mask & 0x400) != 0 ? self.language : language, (mask & 0x800) != 0 ? self.userIsClient : userIsClient,
                (mask & 0x1000) != 0 ? self.batteryToastShown : batteryToastShown,
                (mask & 0x2000) != 0 ? self.manageDelegatesBadgeValue : manageDelegatesBadgeValue,
                (mask & 0x4000) != 0 ? self.delegationsReceivedBadgeValue : delegationsReceivedBadgeValue,
                (mask & 0x8000) != 0 ? self.tspAuthCredentials : tspAuthCredentials);
    }

    // Fields equal to their defaults are written only if the format asks for defaults.
    public static final void write$Self(AppSafeConfiguration self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Only entry 15 is read from this array; every other element is written with a built-in
        // string, long, boolean or int encoder.
        KSerializer[] childSerializers = AppSafeConfiguration.$childSerializers;
        // For a nullable field the default is null, so any non-null value is always written, and
        // null is written only when the format encodes defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.userId != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.userId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.userSaved != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.userSaved);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.userPassword != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.userPassword);
        }
        // The comparison uses content equality, so a userName equal to "Nome" is omitted. On
        // reading, the missing bit restores "Nome", so the round trip still gives an equal object.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Objects.equals(self.userName, "Nome")) {
            output.encodeStringElement(serialDesc, 3, self.userName);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Objects.equals(self.userSurname, "Cognome")) {
            output.encodeStringElement(serialDesc, 4, self.userSurname);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || !Objects.equals(self.tokenLTPA2, "")) {
            output.encodeStringElement(serialDesc, 5, self.tokenLTPA2);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || !Objects.equals(self.tokenMRHSESSION, "")) {
            output.encodeStringElement(serialDesc, 6, self.tokenMRHSESSION);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || !Objects.equals(self.tokenLASTMRHSESSION, "")) {
            output.encodeStringElement(serialDesc, 7, self.tokenLASTMRHSESSION);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || !Objects.equals(self.deviceId, "")) {
            output.encodeStringElement(serialDesc, 8, self.deviceId);
        }
        // lastUpdate follows the same rule as the nullable strings, and a value of 0 counts as
        // present because only null is the default.
        if (output.shouldEncodeElementDefault(serialDesc, 9) || self.lastUpdate != null) {
            output.encodeNullableSerializableElement(serialDesc, 9, LongSerializer.INSTANCE, self.lastUpdate);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || !Objects.equals(self.language, "it")) {
            output.encodeStringElement(serialDesc, 10, self.language);
        }
        // Booleans are omitted when false, and deserialization restores false for an absent
        // element.
        if (output.shouldEncodeElementDefault(serialDesc, 11) || self.userIsClient) {
            output.encodeBooleanElement(serialDesc, 11, self.userIsClient);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 12) || self.batteryToastShown) {
            output.encodeBooleanElement(serialDesc, 12, self.batteryToastShown);
        }
        // Any non-zero count is written, negative values included.
        if (output.shouldEncodeElementDefault(serialDesc, 13) || self.manageDelegatesBadgeValue != 0) {
            output.encodeIntElement(serialDesc, 13, self.manageDelegatesBadgeValue);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 14) || self.delegationsReceivedBadgeValue != 0) {
            output.encodeIntElement(serialDesc, 14, self.delegationsReceivedBadgeValue);
        }
        // This depends on the equals of the collection type: a stored collection equal to
        // kotlinx.collections.immutable.ExtensionsKt.persistentListOf() is omitted like the other defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 15) || !Objects.equals(self.tspAuthCredentials, kotlinx.collections.immutable.ExtensionsKt.persistentListOf())) {
            // Writes the list through ImmutableCollectionSerializer, which encodes each element
            // with TspAuthCredentials.Serializer.
            output.encodeSerializableElement(serialDesc, 15, childSerializers[15], self.tspAuthCredentials);
        }
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getUserSaved() {
        return this.userSaved;
    }

    @Nullable
    public final String getUserPassword() {
        return this.userPassword;
    }

    @NotNull
    public final String getUserName() {
        return this.userName;
    }

    @NotNull
    public final String getUserSurname() {
        return this.userSurname;
    }

    @NotNull
    public final String getTokenLTPA2() {
        return this.tokenLTPA2;
    }

    @NotNull
    public final String getTokenMRHSESSION() {
        return this.tokenMRHSESSION;
    }

    @NotNull
    public final String getTokenLASTMRHSESSION() {
        return this.tokenLASTMRHSESSION;
    }

    @NotNull
    public final String getDeviceId() {
        return this.deviceId;
    }

    @Nullable
    public final Long getLastUpdate() {
        return this.lastUpdate;
    }

    @NotNull
    public final String getLanguage() {
        return this.language;
    }

    public final boolean getUserIsClient() {
        return this.userIsClient;
    }

    public final boolean getBatteryToastShown() {
        return this.batteryToastShown;
    }

    public final int getManageDelegatesBadgeValue() {
        return this.manageDelegatesBadgeValue;
    }

    public final int getDelegationsReceivedBadgeValue() {
        return this.delegationsReceivedBadgeValue;
    }

    /**
     * Returns the stored list; to change the credentials, build a new list and pass it to copy or
     * copy$default.
     */
    @NotNull
    public final kotlinx.collections.immutable.PersistentList<TspAuthCredentials> getTspAuthCredentials() {
        return this.tspAuthCredentials;
    }

    /**
     * Builds a new instance through the checking-free primary constructor, so all sixteen values
     * must be supplied; copy$default fills the unchanged ones from the current object.
     */
    @NotNull
    public final AppSafeConfiguration copy(@Nullable String userId, @Nullable String userSaved, @Nullable String userPassword, @NotNull String userName, @NotNull String userSurname, @NotNull String tokenLTPA2, @NotNull String tokenMRHSESSION, @NotNull String tokenLASTMRHSESSION, @NotNull String deviceId, @Nullable Long lastUpdate, @NotNull String language, boolean userIsClient, boolean batteryToastShown, int manageDelegatesBadgeValue, int delegationsReceivedBadgeValue, @NotNull kotlinx.collections.immutable.PersistentList<TspAuthCredentials> tspAuthCredentials) {
        return new AppSafeConfiguration(userId, userSaved, userPassword, userName, userSurname, tokenLTPA2, tokenMRHSESSION, tokenLASTMRHSESSION, deviceId, lastUpdate, language, userIsClient, batteryToastShown, manageDelegatesBadgeValue, delegationsReceivedBadgeValue, tspAuthCredentials);
    }

    /**
     * Compares all sixteen fields in declaration order: strings and lastUpdate by content, the
     * list by list equality, and the primitives by value. This matches hashCode, so equal objects
     * hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the class is final, instanceof accepts only AppSafeConfiguration itself.
        if (!(o instanceof AppSafeConfiguration)) {
            return false;
        }
        AppSafeConfiguration other = (AppSafeConfiguration) o;
        if (!Objects.equals(userId, other.userId)) {
            return false;
        }
        if (!Objects.equals(userSaved, other.userSaved)) {
            return false;
        }
        if (!Objects.equals(userPassword, other.userPassword)) {
            return false;
        }
        if (!Objects.equals(userName, other.userName)) {
            return false;
        }
        if (!Objects.equals(userSurname, other.userSurname)) {
            return false;
        }
        if (!Objects.equals(tokenLTPA2, other.tokenLTPA2)) {
            return false;
        }
        if (!Objects.equals(tokenMRHSESSION, other.tokenMRHSESSION)) {
            return false;
        }
        if (!Objects.equals(tokenLASTMRHSESSION, other.tokenLASTMRHSESSION)) {
            return false;
        }
        if (!Objects.equals(deviceId, other.deviceId)) {
            return false;
        }
        if (!Objects.equals(lastUpdate, other.lastUpdate)) {
            return false;
        }
        if (!Objects.equals(language, other.language)) {
            return false;
        }
        if (userIsClient != other.userIsClient) {
            return false;
        }
        if (batteryToastShown != other.batteryToastShown) {
            return false;
        }
        if (manageDelegatesBadgeValue != other.manageDelegatesBadgeValue) {
            return false;
        }
        if (delegationsReceivedBadgeValue != other.delegationsReceivedBadgeValue) {
            return false;
        }
        if (!Objects.equals(tspAuthCredentials, other.tspAuthCredentials)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and a null nullable field
        // contributes 0. For example, with userId null and userSaved "a", result is 0 after this
        // line and (0 + 97) * 31 = 3007 after the next one.
        int result = (userId == null ? 0 : userId.hashCode()) * 31;
        result = (result + (userSaved == null ? 0 : userSaved.hashCode())) * 31;
        // userName through deviceId are dereferenced directly, so a null stored in any of them
        // through the primary constructor raises NullPointerException here.
        result = (((((((result + (userPassword == null ? 0 : userPassword.hashCode())) * 31 + userName.hashCode()) * 31
                + userSurname.hashCode()) * 31 + tokenLTPA2.hashCode()) * 31 + tokenMRHSESSION.hashCode()) * 31
                + tokenLASTMRHSESSION.hashCode()) * 31 + deviceId.hashCode()) * 31;
        // lastUpdate is null-guarded like the user strings, but language and tspAuthCredentials
        // are dereferenced directly.
        return ((((((result + (lastUpdate != null ? lastUpdate.hashCode() : 0)) * 31 + language.hashCode()) * 31
                + Boolean.hashCode(userIsClient)) * 31 + Boolean.hashCode(batteryToastShown)) * 31
                + Integer.hashCode(manageDelegatesBadgeValue)) * 31 + Integer.hashCode(delegationsReceivedBadgeValue)) * 31
                + tspAuthCredentials.hashCode();
    }

    @Override
    public String toString() {
        // Lists every field as name=value in declaration order, and null fields print as "null".
        return "AppSafeConfiguration(userId=" + userId + ", userSaved=" + userSaved + ", userPassword=" + userPassword
                + ", userName=" + userName + ", userSurname=" + userSurname + ", tokenLTPA2=" + tokenLTPA2
                + ", tokenMRHSESSION=" + tokenMRHSESSION + ", tokenLASTMRHSESSION=" + tokenLASTMRHSESSION
                + ", deviceId=" + deviceId + ", lastUpdate=" + lastUpdate + ", language=" + language
                + ", userIsClient=" + userIsClient + ", batteryToastShown=" + batteryToastShown
                + ", manageDelegatesBadgeValue=" + manageDelegatesBadgeValue + ", delegationsReceivedBadgeValue="
                + delegationsReceivedBadgeValue + ", tspAuthCredentials=" + tspAuthCredentials + ")";
    }

    /**
     * Stateless singleton serializer; its descriptor is built once in the static block and shared
     * by every call.
     */
    public static final class Serializer implements GeneratedSerializer<AppSafeConfiguration> {
        public static final Serializer INSTANCE = new Serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Declares sixteen elements in field order. Each element's position is both its index
            // in the encoder and decoder calls and the bit it sets in the seen mask.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.example.localstorage.model.AppSafeConfiguration", INSTANCE, 16);
            // The true flag marks the element optional, so input without it is accepted and the
            // constructor supplies the default.
            serialDesc.addElement("userId", true);
            serialDesc.addElement("userSaved", true);
            serialDesc.addElement("userPassword", true);
            serialDesc.addElement("userName", true);
            serialDesc.addElement("userSurname", true);
            serialDesc.addElement("tokenLTPA2", true);
            serialDesc.addElement("tokenMRHSESSION", true);
            serialDesc.addElement("tokenLASTMRHSESSION", true);
            serialDesc.addElement("deviceId", true);
            serialDesc.addElement("lastUpdate", true);
            serialDesc.addElement("language", true);
            serialDesc.addElement("userIsClient", true);
            serialDesc.addElement("batteryToastShown", true);
            serialDesc.addElement("manageDelegatesBadgeValue", true);
            serialDesc.addElement("delegationsReceivedBadgeValue", true);
            serialDesc.addElement("tspAuthCredentials", true);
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
            // Builds a fresh array on each call, in descriptor order. Indices 0, 1, 2 and 9 are
            // wrapped with getNullable to match the nullable fields, and index 15 reuses the
            // shared collection serializer.
            KSerializer[] childSerializers = AppSafeConfiguration.getChildSerializers();
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer userIdSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer userSavedSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer userPasswordSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer lastUpdateSerializer = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
            KSerializer tspAuthCredentialsSerializer = childSerializers[15];
            KSerializer[] serializers = new KSerializer[16];
            serializers[0] = userIdSerializer;
            serializers[1] = userSavedSerializer;
            serializers[2] = userPasswordSerializer;
            serializers[3] = stringSerializer;
            serializers[4] = stringSerializer;
            serializers[5] = stringSerializer;
            serializers[6] = stringSerializer;
            serializers[7] = stringSerializer;
            serializers[8] = stringSerializer;
            serializers[9] = lastUpdateSerializer;
            serializers[10] = stringSerializer;
            // The chained assignment puts the boolean serializer at indices 11 and 12; the next
            // line does the same with the int serializer at 13 and 14.
            serializers[12] = serializers[11] = BooleanSerializer.INSTANCE;
            serializers[14] = serializers[13] = IntSerializer.INSTANCE;
            serializers[15] = tspAuthCredentialsSerializer;
            return serializers;
        }

        @NotNull
        @Override
        public final AppSafeConfiguration deserialize(@NotNull Decoder decoder) {
            SerialDescriptor descriptor = Serializer.descriptor;
            // Every element read below must come from this composite decoder, which is closed by
            // endStructure only after the last element has been read.
            CompositeDecoder input = decoder.beginStructure(descriptor);
            KSerializer[] childSerializers = AppSafeConfiguration.getChildSerializers();
            String userId;
            String userSaved;
            String userPassword;
            String userName;
            String userSurname;
            String tokenLTPA2;
            String tokenMRHSESSION;
            String tokenLASTMRHSESSION;
            String deviceId;
            Long lastUpdate;
            String language;
            boolean userIsClient;
            boolean batteryToastShown;
            int manageDelegatesBadgeValue;
            int delegationsReceivedBadgeValue;
            kotlinx.collections.immutable.PersistentList tspAuthCredentials;
            int seen;
            // When the decoder reports sequential decoding, it promises every element once, in
            // index order. So all sixteen are read directly and seen is set to 65535 (0xFFFF),
            // meaning that no defaults are applied.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // Passes null as the previous value because nothing has been read for this element
                // yet.
                userId = input.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null);
                userSaved = input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null);
                userPassword = input.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null);
                userName = input.decodeStringElement(descriptor, 3);
                userSurname = input.decodeStringElement(descriptor, 4);
                tokenLTPA2 = input.decodeStringElement(descriptor, 5);
                tokenMRHSESSION = input.decodeStringElement(descriptor, 6);
                tokenLASTMRHSESSION = input.decodeStringElement(descriptor, 7);
                deviceId = input.decodeStringElement(descriptor, 8);
                lastUpdate = input.decodeNullableSerializableElement(descriptor, 9, LongSerializer.INSTANCE, null);
                language = input.decodeStringElement(descriptor, 10);
                userIsClient = input.decodeBooleanElement(descriptor, 11);
                batteryToastShown = input.decodeBooleanElement(descriptor, 12);
                manageDelegatesBadgeValue = input.decodeIntElement(descriptor, 13);
                delegationsReceivedBadgeValue = input.decodeIntElement(descriptor, 14);
                // The cast is needed because decodeSerializableElement is called with a raw
                // serializer, so its result is not typed as PersistentList.
                tspAuthCredentials = (kotlinx.collections.immutable.PersistentList) input.decodeSerializableElement(descriptor, 15, childSerializers[15], null);
                seen = 65535;
            } else {
                // On the index-driven path, every local starts as a null, false or 0 placeholder.
                // The seen constructor discards the placeholder for any element whose bit stays
                // clear and substitutes the default.
                seen = 0;
                boolean reading = true;
                userPassword = null;
                lastUpdate = null;
                tspAuthCredentials = null;
                userId = null;
                userSaved = null;
                userName = null;
                userSurname = null;
                tokenLTPA2 = null;
                tokenMRHSESSION = null;
                tokenLASTMRHSESSION = null;
                deviceId = null;
                language = null;
                manageDelegatesBadgeValue = 0;
                delegationsReceivedBadgeValue = 0;
                batteryToastShown = false;
                userIsClient = false;
                while (reading) {
                    // Returns the index of the next element found in the input, or -1 once the
                    // structure has no more elements.
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        // -1 ends the loop, and continue returns to the while test, which is now
                        // false.
                        case -1:
                            reading = false;
                            continue;
                        case 0:
                            // The value read so far is passed as the previous value, so a repeated
                            // key is decoded again with the earlier result available to the
                            // decoder.
                            userId = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, userId);
                            seen |= 1;
                            continue;
                        case 1:
                            userSaved = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, userSaved);
                            seen |= 2;
                            continue;
                        case 2:
                            userPassword = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, userPassword);
                            seen |= 4;
                            continue;
                        case 3:
                            // Plain string elements ignore any earlier value, so if the key
                            // appears twice the last occurrence wins.
                            userName = input.decodeStringElement(descriptor, 3);
                            seen |= 8;
                            continue;
                        case 4:
                            userSurname = input.decodeStringElement(descriptor, 4);
                            seen |= 0x10;
                            continue;
                        case 5:
                            tokenLTPA2 = input.decodeStringElement(descriptor, 5);
                            seen |= 0x20;
                            continue;
                        case 6:
                            tokenMRHSESSION = input.decodeStringElement(descriptor, 6);
                            seen |= 0x40;
                            continue;
                        case 7:
                            tokenLASTMRHSESSION = input.decodeStringElement(descriptor, 7);
                            seen |= 0x80;
                            continue;
                        case 8:
                            deviceId = input.decodeStringElement(descriptor, 8);
                            seen |= 0x100;
                            continue;
                        case 9:
                            lastUpdate = input.decodeNullableSerializableElement(descriptor, 9, LongSerializer.INSTANCE, lastUpdate);
                            seen |= 0x200;
                            continue;
                        case 10:
                            language = input.decodeStringElement(descriptor, 10);
                            seen |= 0x400;
                            continue;
                        case 11:
                            userIsClient = input.decodeBooleanElement(descriptor, 11);
                            seen |= 0x800;
                            continue;
                        case 12:
                            batteryToastShown = input.decodeBooleanElement(descriptor, 12);
                            seen |= 0x1000;
                            continue;
                        case 13:
                            manageDelegatesBadgeValue = input.decodeIntElement(descriptor, 13);
                            seen |= 0x2000;
                            continue;
                        case 14:
                            delegationsReceivedBadgeValue = input.decodeIntElement(descriptor, 14);
                            seen |= 0x4000;
                            continue;
                        case 15:
                            // Passes the list read so far as the previous value, in case the same
                            // key appears more than once.
                            tspAuthCredentials = (kotlinx.collections.immutable.PersistentList) input.decodeSerializableElement(descriptor, 15, childSerializers[15], tspAuthCredentials);
                            seen |= 0x8000;
                            continue;
                        default:
                            // Any index outside 0 to 15, other than -1, stops decoding with
                            // UnknownFieldException carrying that index.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Closes the structure before the object is built, so a decoding failure surfaces
            // before construction.
            input.endStructure(descriptor);
            // Handing seen to the constructor is what turns absent elements into defaults. For
            // example, input holding only deviceId gives seen = 0x100, so deviceId is kept and the
            // other fifteen fields take their defaults.
            return new AppSafeConfiguration(seen, userId, userSaved, userPassword, userName, userSurname, tokenLTPA2, tokenMRHSESSION, tokenLASTMRHSESSION, deviceId, lastUpdate, language, userIsClient, batteryToastShown, manageDelegatesBadgeValue, delegationsReceivedBadgeValue, tspAuthCredentials, null);
        }

        @Override
        public final void serialize(@NotNull Encoder encoder, @NotNull AppSafeConfiguration value) {
            // Begins the structure, lets write$Self emit the elements, then ends the structure;
            // the end must come after the last element is written.
            SerialDescriptor descriptor = Serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            AppSafeConfiguration.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }
    }

    /**
     * Holds serializer(); the constructor that takes a DefaultConstructorMarker exists only to let
     * the static field above be initialized with a null argument.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final KSerializer<AppSafeConfiguration> serializer() {
            return Serializer.INSTANCE;
        }
    }
}
